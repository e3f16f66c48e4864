/*
 * Handles the Yes button of the clear-typing-data dialog built in AdvancedSettingsFragment. It
 * shows a success toast, then closes the dialog through the fragment, which also clears its dialog
 * reference.
 */
package app.ui.settings;

import androidx.annotation.NonNull;

import com.ikeyboard.theme.pink.roses.R;

import floating.FloatSettings;
import dialog.CustomDialog;
import dialog.DialogAction;

public final class ClearDataConfirmCallback implements CustomDialog.DialogButtonCallback {

    public final AdvancedSettingsFragment owner;

    public ClearDataConfirmCallback(AdvancedSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(@NonNull CustomDialog dialog, @NonNull DialogAction which) {
        FloatSettings.showToast(R.string.clear_data_success);
        owner.dismissClearDataDialog();
    }
}
