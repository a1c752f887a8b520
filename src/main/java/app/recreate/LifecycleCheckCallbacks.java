/*
 * Lifecycle callbacks that hold one activity in the activity field and drop it once that activity
 * is destroyed; every other callback does nothing. The comparison is by identity, so the
 * destruction of a different instance, even of the same class, leaves the field set.
 */
package app.recreate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Follows one activity while it is recreated, and lets it go once it is destroyed. */
public final class LifecycleCheckCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object activity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) {
            this.activity = null;
        }
    }
}
