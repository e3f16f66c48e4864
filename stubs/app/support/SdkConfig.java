// Stand-in for the Facebook SDK's FacebookSdk under the names the app's merged classes call; hands on to the
// served FacebookSdk.
package app.support;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

public final class SdkConfig {
    public static final SdkConfig INSTANCE = new SdkConfig();

    public static boolean isAutoLogEnabled() {
        return FacebookSdk.getAutoLogAppEventsEnabled();
    }

    public static String getApplicationId() {
        return FacebookSdk.getApplicationId();
    }

    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return FacebookSdk.isLoggingBehaviorEnabled(behavior);
    }
}
