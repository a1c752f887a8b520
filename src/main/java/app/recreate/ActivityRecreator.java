/*
 * Looks up ActivityThread.performStopActivity by reflection once, at class load, in both its
 * three- and two-argument forms. A form that is absent or cannot be reached leaves its field null,
 * so callers must check each field before invoking it.
 */
package app.recreate;

import android.os.IBinder;

import java.lang.reflect.Method;

/** The framework's performStopActivity, in its three- or two-argument form, where it exists. */
public final class ActivityRecreator {
    public static Method performStopActivity3Params = find(IBinder.class, boolean.class, String.class);
    public static Method performStopActivity2Params = find(IBinder.class, boolean.class);

    private ActivityRecreator() {
    }

    private static Method find(Class<?>... parameterTypes) {
        try {
            Method method = Class.forName("android.app.ActivityThread").getDeclaredMethod("performStopActivity", parameterTypes);
            // Made accessible so a later invoke is not refused; if this throws, the catch below
            // also yields null.
            method.setAccessible(true);
            return method;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
