/*
 * Relays a dialog's dismissal to the onDismissed method of the callback field, and does nothing
 * while that field is null.
 */
package privacy;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final PrivacyDialogs.DialogCallback callback = null;

    @Override
    public void onDismiss(DialogInterface dialog) {
        PrivacyDialogs.DialogCallback current = callback;
        if (current != null) {
            current.onDismissed();
        }
    }
}
