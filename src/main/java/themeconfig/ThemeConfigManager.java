/*
 * A process-wide holder of the theme apply config, reached through Holder.INSTANCE. The JVM
 * creates that instance on first use of Holder.
 */
package themeconfig;

import android.content.Context;

/**
 * Keeps the apply config of this theme; until one is set it is the default type for this app's
 * own theme package.
 */
public final class ThemeConfigManager {

    public static final class Holder {
        public static final ThemeConfigManager INSTANCE = new ThemeConfigManager();
    }

    public ThemeConfig config;

    /**
     * Synchronized so that two first callers share one default instead of building two. Type 0 is
     * not 2, 3 or 4, so it is the default type.
     */
    public synchronized ThemeConfig get(Context context) {
        if (config == null) {
            config = new ThemeConfig(0, context.getPackageName());
        }
        return config;
    }
}
