/*
 * A click listener whose kind chooses between closing the exit dialog together with its activity,
 * opening app settings from home, and closing About.
 */
package com.google.android.exoplayer2.ui;

import android.view.View;

import app.home.theme.HomeFragment;
import app.promo.dialogs.ExitAppDialogFragment;
import com.bralerix.ui.settings.AboutActivity;
import com.bralerix.ui.settings.AppSettingsActivity;

/**
 * Merged app click listeners; kind picks the action and target must be of the matching type.
 */
public final class h_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public h_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any other kind does nothing.
        switch (this.kind) {
            case 3: {
                ExitAppDialogFragment fragment = (ExitAppDialogFragment) this.target;
                // The dialog is dismissed before its activity finishes; requireActivity throws
                // IllegalStateException if the fragment is no longer attached.
                fragment.dismissAllowingStateLoss();
                fragment.requireActivity().finish();
                return;
            }
            case 4:
                // Settings open from the activity that hosts the home fragment.
                AppSettingsActivity.Companion.start(((HomeFragment) this.target).requireActivity());
                return;
            case 5:
                ((AboutActivity) this.target).finish();
                return;
        }
    }
}
