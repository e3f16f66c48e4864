/*
 * Writes both flags in one edit, copying privacyAccepted from AgentUtil.privacyAccepted at call
 * time, then dismisses the held dialog if it is showing.
 */
package privacy;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;

import app.agent.AgentUtil;

/**
 * Ends the privacy dialog once the user has answered: "isAgree" keeps that it was answered, so the
 * dialog does not come back on the next start, and "privacyAccepted" keeps the answer; the dialog
 * is dismissed.
 */
public final class PrivacyDialogs {
    public interface DialogCallback {
        void onDismissed();
    }

    public static void OidRegistry(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isAgree", true)
                .putBoolean("privacyAccepted", AgentUtil.privacyAccepted).apply();
        Dialog dialog = PrivacyDialogHolder.dialog;
        // Because of this check, a call with no dialog, or a second call, only repeats the write.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
