// Stand-in for the store's billing library's internal list type (see stubs/README.md): b is the
// empty list and k copies a collection.
package com.google.android.gms.internal.play_billing;

import java.util.Collection;
import java.util.Collections;

public class D_2 extends A_2 {
    public static final A_2 b = new T_2(Collections.emptyList());

    D_2(Collection<?> elements) {
        super(elements);
    }

    public static D_2 k(Collection<?> elements) {
        return new T_2(elements);
    }
}
