// Stand-in for the Singular SDK's instance context (its internals, not served): its preferences and its
// configuration.
package trackercore;

import android.content.Context;
import android.content.SharedPreferences;

public final class TrackerContext {
    public final Context context;
    public final TrackerConfig config;

    public TrackerContext(Context context, TrackerConfig config) {
        this.context = context;
        this.config = config;
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE);
    }
}
