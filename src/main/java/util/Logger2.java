/*
 * Logs a recovered exception at warning level under one fixed tag, so Logcat shows its stack
 * trace.
 */
package util;

import android.util.Log;

/**
 * Reports a caught exception that the app goes on from: it is written to Logcat.
 */
public final class Logger2 {
    private static final String TAG = "Logger2";

    public static void log(Throwable throwable) {
        Log.w(TAG, throwable);
    }
}
