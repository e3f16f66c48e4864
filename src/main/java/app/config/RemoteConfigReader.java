package app.config;

import android.util.Log;

import com.chartboost.sdk.impl.w3_2;
import com.google.android.gms.common.util.BiConsumer;
import kotlin.LazyKt;

import e8.d_2;

import java.util.HashSet;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigReader {
    public final static RemoteConfigReader instance = new RemoteConfigReader();

    public final static Lazy remoteConfig = LazyKt.lazy(RemoteConfigDefaultsLoader.INSTANCE);

    /**
     * Lookup order is active configs, then defaults, then "" with a warning, so the result is
     * never null. A missing key throws JSONException, which is treated as absent.
     */
    public final static String getConfigValue(final String key) {
        d8.b config = (d8.b) remoteConfig.getValue();
        e8.f configCache = config.h;
        d_2 configContainer = (d_2) e8.f.a(configCache.c);
        String cachedValue = null;

        try {
            if (configContainer != null) {
                JSONObject configs = configContainer.b;
                cachedValue = configs.getString(key);
            }
        } catch (JSONException e) {
            cachedValue = null;
        }

        // Listeners are notified for this key only when the value came from the active configs,
        // each on configCache.b. The set is iterated under its own lock.
        if (cachedValue != null) {
            d_2 activeConfigContainer = (d_2) e8.f.a(configCache.c);
            if (activeConfigContainer != null) {
                synchronized (configCache.a) {
                    for (BiConsumer listener : (HashSet<BiConsumer>) configCache.a) {
                        configCache.b.execute(new w3_2(listener, key, activeConfigContainer, 1));
                    }
                }
            }
        } else {
            String returnValue = null;
            d_2 defaultsContainer = (d_2) e8.f.a(configCache.d);

            try {
                if (defaultsContainer != null) {
                    JSONObject defaults = defaultsContainer.b;
                    returnValue = defaults.getString(key);
                }
            } catch (JSONException exception) {
                returnValue = null;
            }

            if (returnValue != null) {
                cachedValue = returnValue;
            } else {
                Log.w("FirebaseRemoteConfig", String.format("No value of type '%s' exists for parameter key '%s'.", "String", key));
                cachedValue = "";
            }
        }
        return cachedValue;
    }
}
