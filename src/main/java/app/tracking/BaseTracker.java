package app.tracking;

import androidx.activity.result.EventLogHelper;

import com.bralerix.event.app.AppEventReporter;

import app.settings.FloatSettings;

/**
 * Base class for trackers; events are only sent while FloatSettings.isEnabled() returns true.
 */
public class BaseTracker {
    /**
     * When FloatSettings.isEnabled() is false the event is dropped silently.
     */
    public final void logUserExperience(String action, AppEventReporter.Extra params) {
        if (FloatSettings.isEnabled()) {
            EventLogHelper.log("ue_base_user_experience", action, "ue_op_type_normal", params);
        }
    }
}
