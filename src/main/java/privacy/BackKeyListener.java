/*
 * Watches key presses on the privacy dialog. Each release of back is reported as a back click
 * under the privacy_pop event id, whichever flow is active. Outside the EU flow it also calls
 * PrivacyDialogs.OidRegistry and shows the decline toast.
 */
package privacy;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.plugin.manager.App;

import analytics.Analytics;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final boolean isEuFlow;
    public final Activity activity;

    public BackKeyListener(boolean isEuFlow, Activity activity) {
        this.isEuFlow = isEuFlow;
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // One back press is a key down and a key up: act once, on the key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            String eventId = "privacy_pop";
            Analytics.reportEvent(App.getContext(), eventId, "back_click");
            // Returning true consumes the key, so the dialog's default back handling does not run.
            // In the EU flow false is returned and the default handling applies.
            if (!isEuFlow) {
                PrivacyDialogs.OidRegistry(activity);
                Toast.makeText(activity, activity.getString(R.string.privacy_no_toast), Toast.LENGTH_SHORT).show();
                return true;
            }
        }
        return false;
    }
}
