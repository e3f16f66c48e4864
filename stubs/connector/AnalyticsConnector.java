// Stand-in for Firebase's AnalyticsConnector (not served): listeners register under an origin, one each.
package connector;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsConnector {
    public final Map<String, Listener> listeners = new HashMap<>();

    public Handle registerListener(String origin, Listener listener) {
        if (listeners.containsKey(origin)) {
            return null;
        }
        listeners.put(origin, listener);
        return () -> listeners.remove(origin);
    }

    public interface Handle {
        void unregister();
    }

    public interface Listener {
        void onMessageTriggered(int id, Bundle extras);
    }
}
