/*
 * Handles the accept button of the privacy dialog. It sets AgentUtil.privacyAccepted to true and
 * reports a button click under an event id chosen by isEuFlow. It then shows the agree toast and
 * passes the activity to PrivacyDialogs.OidRegistry.
 */
package privacy;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.plugin.manager.App;

import app.agent.AgentUtil;
import analytics.Analytics;

public final class AgreeClickListener implements View.OnClickListener {
    public final boolean isEuFlow;
    public final Activity activity;

    public AgreeClickListener(boolean isEuFlow, Activity activity) {
        this.isEuFlow = isEuFlow;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AgentUtil.privacyAccepted = true;
        // The event id starts as the EU one and is replaced only when isEuFlow is false.
        String eventId = "eu_privacy_pop";
        if (isEuFlow) {
            Analytics.reportEvent(App.getContext(), eventId, "button_click");
        } else {
            eventId = "privacy_pop";
            Analytics.reportEvent(App.getContext(), eventId, "button_click");
        }
        Toast.makeText(activity, activity.getString(R.string.privacy_agree_toast), Toast.LENGTH_SHORT).show();
        PrivacyDialogs.OidRegistry(activity);
    }
}
