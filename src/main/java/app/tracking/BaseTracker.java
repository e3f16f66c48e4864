package app.tracking;

import app.analytics.EventLogger;

import floating.FloatSettings;

/**
 * Base class for trackers; events are only sent while FloatSettings.isEnabled() returns true.
 */
public class BaseTracker {
    /**
     * When FloatSettings.isEnabled() is false the event is dropped silently.
     */
    public final void logUserExperience(String action, EventLogger.EventParams params) {
        if (FloatSettings.isEnabled()) {
            EventLogger.logEvent("ue_base_user_experience", action, "ue_op_type_normal", params);
        }
    }
}
