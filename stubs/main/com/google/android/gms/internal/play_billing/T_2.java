// Stand-in for the store's billing library's internal list type (see stubs/README.md): e is empty.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.Collections;

public final class T_2 extends D_2 {
    public static final T_2 e = new T_2(Collections.emptyList());

    T_2(Collection<?> elements) {
        super(elements);
    }
}
