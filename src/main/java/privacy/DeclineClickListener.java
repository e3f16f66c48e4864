/*
 * Handles the decline button of the privacy dialog. It clears AgentUtil.privacyAccepted, reports a
 * no-button click, calls PrivacyDialogs.OidRegistry and then shows the decline toast.
 */
package privacy;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.plugin.manager.App;

import app.agent.AgentUtil;
import analytics.Analytics;

public final class DeclineClickListener implements View.OnClickListener {
    public final Activity activity;

    public DeclineClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AgentUtil.privacyAccepted = false;
        String eventId = "privacy_pop";
        Analytics.reportEvent(App.getContext(), eventId, "no_button_click");
        // Accept, decline and non-EU back all make this same OidRegistry call, so it runs
        // whichever choice the user makes.
        PrivacyDialogs.OidRegistry(activity);
        Toast.makeText(activity, this.activity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT).show();
    }
}
