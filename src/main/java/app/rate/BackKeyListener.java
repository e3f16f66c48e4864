/*
 * Logs a close event when the back key is released on the rate dialog, then lets the dialog handle
 * the key as it normally would.
 */
package app.rate;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final RateDialog rateDialog;

    public BackKeyListener(RateDialog rateDialog) {
        this.rateDialog = rateDialog;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                RateDialog.logClose(rateDialog);
            }
        }
        // Returning false leaves the key unconsumed, so the dialog's default back handling still
        // runs.
        return false;
    }
}
