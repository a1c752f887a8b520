package logging;

import android.util.Log;

/** Writes to the system log. */
public final class Logger {
    private Logger() {
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
