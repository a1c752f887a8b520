// Stand-in for the store's billing library's internal list type (see stubs/README.md).
package com.google.android.gms.internal.play_billing;

import java.util.ArrayList;
import java.util.Collection;

public class A_2 extends ArrayList<Object> {
    A_2(Collection<?> elements) {
        super(elements);
    }
}
