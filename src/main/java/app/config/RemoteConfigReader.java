package app.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class RemoteConfigReader {
    public final static RemoteConfigReader instance = new RemoteConfigReader();

    public final static Lazy remoteConfig = LazyKt.lazy(RemoteConfigDefaultsLoader.INSTANCE);

    /**
     * Lookup order is active configs, then defaults, then "", so the result is never null.
     */
    public final static String getConfigValue(final String key) {
        FirebaseRemoteConfig config = (FirebaseRemoteConfig) remoteConfig.getValue();
        return config.getString(key);
    }
}
