// Stand-in for Crashlytics' Logger (not served): writes to Logcat under its tag.
package logging;

import android.util.Log;

public final class Logger {
    public static final Logger INSTANCE = new Logger();

    public void debug(String message) {
        Log.d("FirebaseCrashlytics", message);
    }

    public void warn(String message, Throwable throwable) {
        Log.w("FirebaseCrashlytics", message, throwable);
    }
}
