/*
 * Loads the feature lists, swaps the manager's shared maps under its lock, then posts each refresh
 * callback to the main handler.
 */
package feature.config;

import android.util.Log;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

public final class FetchRunnable implements Runnable {
    public final FeatureConfigManager manager;

    public FetchRunnable(FeatureConfigManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        long cacheExpiration = manager.getConfigSettings().cacheExpiration;
        try {
            FeatureResult result = manager.loadFeatures(cacheExpiration);
            if (result != null) {
                synchronized (manager.lock) {
                    // New maps replace the old ones rather than being filled in place, and null
                    // lists become empty maps, so readers never see null.
                    manager.featureValues = result.abTests != null ? new ConcurrentHashMap<>(result.abTests) : new ConcurrentHashMap<>();
                    manager.observers = result.events != null ? new ConcurrentHashMap<>(result.events) : new ConcurrentHashMap<>();
                }
            }
            // This is set even when the loader returned null, which still counts as a refresh. On
            // an exception nothing changes and no callback runs.
            manager.nextFetchTime = System.currentTimeMillis() + cacheExpiration;
            for (FeatureConfigManager.RefreshCallback callback : manager.callbacks) {
                manager.mainHandler.post(callback::onComplete);
            }
        } catch (IOException | FeatureConfigException e) {
            Log.e("FC", "refresh feature config failed", e);
        }
    }
}
