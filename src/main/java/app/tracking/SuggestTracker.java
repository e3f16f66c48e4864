/*
 * Builds parameter bundles for suggestion-strip and emoji interactions and sends them through
 * BaseTracker.logUserExperience, so every event here is dropped while FloatSettings reports
 * disabled. Emoji appear events are throttled using the per-instance lastAppearTime state.
 */
package app.tracking;

import app.analytics.EventLogger;

import java.util.concurrent.ExecutorService;

import feature.config.FeatureConfigManager;

public final class SuggestTracker extends BaseTracker {
    /**
     * Cleared by WordSuggester while holding this tracker's lock.
     */
    public boolean active;
    public long lastAppearTime = 0L;

    /**
     * Reads the emoji_word_trace config value on each call; only the exact string "1" enables it,
     * and the default "0" or any other value disables it.
     */
    public final boolean isEmojiTraceEnabled() {
        ExecutorService executor = FeatureConfigManager.executor;
        String val = FeatureConfigManager.InstanceHolder.instance.getString("emoji_word_trace", "0");
        return "1".equals(val);
    }

    public final void logDefaultSuggestClick(int position) {
        String language = EventLogger.kbLanguage;
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("kb_language", EventLogger.kbLanguage);
        params.put("default_suggest_word_item", String.valueOf(position));
        params.put("default_suggest_type", String.valueOf(1));
        
        logUserExperience("default_suggest_word_item_click", params);
    }

    public final void logEmojiAppear(int emojiType) {
        long now = System.currentTimeMillis();
        // Skip if the previous appear event was logged less than 220 ms ago
        if (now - lastAppearTime < 220L) return;
        // Updated only when an event is logged, so after a log at 1000 ms a call at 1150 is
        // dropped and one at 1230 still passes; the initial 0 lets the first call through.
        lastAppearTime = now;

        String language = EventLogger.kbLanguage;
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("timing", String.valueOf(emojiType));
        
        logUserExperience("suggest_emoji_appear", params);
    }

    public final void logEmojiClick(int emojiType) {
        String language = EventLogger.kbLanguage;
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("timing", String.valueOf(emojiType));
        
        logUserExperience("suggest_emoji_item_click", params);
    }

    public final void logSuggestWordClick(int position, int sameWithUserInput) {
        String language = EventLogger.kbLanguage;
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("suggest_word_item", String.valueOf(position));
        params.put("same_with_user_input", String.valueOf(sameWithUserInput));

        logUserExperience("suggest_word_item_click", params);
    }
}
