// Stand-in for the Singular SDK's logger (its internals, not served): writes to Logcat.
package trackercore;

import android.util.Log;

public final class TrackerLogger {
    public void log(String message, Throwable error) {
        Log.e("Singular", message, error);
    }
}
