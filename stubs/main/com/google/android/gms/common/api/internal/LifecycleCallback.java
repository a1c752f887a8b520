// Stand-in for Google Play services' lifecycle callback base class (see stubs/README.md).
package com.google.android.gms.common.api.internal;

public abstract class LifecycleCallback {
    protected LifecycleCallback() {
    }
}
