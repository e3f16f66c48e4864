/*
 * enabled starts false, so nothing reaches Logcat until something sets it true.
 */
package app.log;

import android.util.Log;

/** Debug logging to Logcat, on only in debuggable runs. */
public final class DebugLog {
    public static boolean enabled = false;
    private static final String TAG = "DebugLog";

    public static void log(String message) {
        print(Log.DEBUG, null, message);
    }

    public static void print(int priority, String tag, String message) {
        if (enabled) {
            // A null tag falls back to "DebugLog", and a null message prints as "null" through
            // String.valueOf.
            Log.println(priority, tag != null ? tag : TAG, String.valueOf(message));
        }
    }
}
