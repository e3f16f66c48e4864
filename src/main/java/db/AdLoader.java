/*
 * Holds one unit's config and offers a log method plus a handler shared by every instance.
 */
package db;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** An ad loader for one configured unit; it logs what it does under its unit's name. */
public final class AdLoader {
    /**
     * Created once on the main looper, so work posted to it runs on the UI thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final Config config;

    public AdLoader(Config config) {
        this.config = config;
    }

    public void log(String message) {
        Log.d("AdLoader", message);
    }

    public static final class Config {
        public final String name;

        public Config(String name) {
            this.name = name;
        }
    }
}
