/*
 * Handles the Cancel button of that same dialog by closing it through the owning fragment, which
 * also resets its dialog reference.
 */
package app.ui.settings;

import androidx.annotation.NonNull;

import dialog.CustomDialog;
import dialog.DialogAction;

public final class DismissDialogCallback implements CustomDialog.DialogButtonCallback {

    public final AdvancedSettingsFragment owner;

    public DismissDialogCallback(AdvancedSettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(@NonNull CustomDialog dialog, @NonNull DialogAction which) {
        owner.dismissClearDataDialog();
    }
}
