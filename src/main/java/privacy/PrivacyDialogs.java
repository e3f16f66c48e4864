package privacy;

import android.app.Activity;
import android.app.Dialog;
import android.preference.PreferenceManager;

/**
 * Ends the privacy dialog once the user has answered: the answer is kept under "isAgree" so the
 * dialog does not come back on the next start, and the dialog is dismissed.
 */
public final class PrivacyDialogs {
    public interface DialogCallback {
        void onDismissed();
    }

    public static void OidRegistry(Activity activity) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isAgree", true).apply();
        Dialog dialog = PrivacyDialogHolder.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
