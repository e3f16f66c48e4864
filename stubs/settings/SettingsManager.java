// Stand-in for the Facebook SDK's settings manager instance that the merged feature callback reads first.
package settings;

public final class SettingsManager {
    public static final SettingsManager INSTANCE = new SettingsManager();
}
