// Stand-in for the store's billing library's internal logger (see stubs/README.md).
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class q0_2 {
    private q0_2() {
    }

    public static void f(String tag, String message) {
        Log.w(tag, message);
    }
}
