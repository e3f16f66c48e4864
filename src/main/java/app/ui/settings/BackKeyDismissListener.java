package app.ui.settings;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * Key listener that keeps the back key from closing the dialog.
 */
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public BackKeyDismissListener() {
    }

    /** Consumes the back key (code 4) so it does not close the dialog. */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        return keyCode == 4;
    }
}
