// Stand-in for the Facebook SDK's UserSettingsManager state, which the served facebook-core keeps private:
// the auto-logging flag, the cached codeless-setup setting (saved to preferences) and the fetch-running flag.
package app.support;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.UserSettingsManager;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AutoSetupManager {
    public static final AutoSetupManager INSTANCE = new AutoSetupManager();
    public static final FeatureFlag featureFlag = new FeatureFlag();
    public static final Settings cachedSettings = new Settings();
    public static final AtomicBoolean isRunning = new AtomicBoolean(false);

    public void save(Settings settings) {
        FacebookSdk.getApplicationContext().getSharedPreferences("com.facebook.sdk.USER_SETTINGS", Context.MODE_PRIVATE).edit()
                .putBoolean("auto_event_setup_enabled", settings.enabled)
                .putLong("auto_event_setup_enabled_timestamp", settings.timestamp)
                .apply();
    }

    public static final class FeatureFlag {
        public boolean isEnabled() {
            return UserSettingsManager.getAutoLogAppEventsEnabled();
        }
    }

    public static final class Settings {
        public boolean enabled;
        public long timestamp;
    }
}
