/*
 * Its Handler callback returns true for every message, so no further handling runs and any what
 * other than 1001 is dropped silently.
 */
package events;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Takes the app's API error reports on the main thread: message 1001 carries the failed call's
 * url, body and code, which are logged.
 */
public final class EventSender {

    public static final int MSG_API_ERROR = 1001;

    public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
        if (message.what == MSG_API_ERROR) {
            // String.valueOf prints "null" for a missing obj instead of throwing.
            Log.w("ApiResponse", String.valueOf(message.obj));
        }
        return true;
    });
}
