/*
 * Holds a once-only config read for the strip entry, triggered at construction, and a synchronized
 * helper that sets the floating settings language to Korean.
 */
package app.tracking;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

import feature.config.FeatureConfigManager;
import floating.FloatSettings;

public final class TopStripTracker extends BaseTracker {
    public AtomicBoolean shown = new AtomicBoolean(false);
    public boolean enabled;

    /**
     * Runs only once per instance; reads the strip-entry config value.
     */
    public final synchronized void reportStripEntry() {
        if (shown.compareAndSet(false, true)) {
            ExecutorService executor = FeatureConfigManager.executor;
            FeatureConfigManager.InstanceHolder.instance.getInt("function_strip_entry_on_top", 0);
        }
    }

    public TopStripTracker() {
        // Consumes the once-only flag, so any later reportStripEntry call on this instance does
        // nothing.
        reportStripEntry();
    }

    public final synchronized void applyKoreanLanguage() {
        FloatSettings.updateLanguage(Locale.KOREAN.getLanguage());
    }

}
