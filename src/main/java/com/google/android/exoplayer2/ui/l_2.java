/*
 * A click listener whose kind either sends the user from the redeem dialog to the main screen or
 * runs a try-out toolbar's navigation callback.
 */
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.tryout.TryToolBarLayout;

import app.promo.dialogs.RedeemDialogFragment;

/**
 * Merged app click listeners; kind picks the action and target must be of the matching type.
 */
public final class l_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public l_2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Kinds other than 1 and 3 do nothing.
        switch (this.kind) {
            case 1: {
                // The redeem dialog's "More apps": the main screen's MORE_APPS extra shows the
                // keyboard home's first tab.
                RedeemDialogFragment fragment = (RedeemDialogFragment) this.target;
                // The context is taken before the dismiss, while the fragment is still attached,
                // since requireContext throws once it is detached.
                Context context = fragment.requireContext();
                context.startActivity(new Intent(context, MainActivity.class).putExtra("MORE_APPS", true));
                fragment.dismissAllowingStateLoss();
                return;
            }
            case 3: {
                TryToolBarLayout toolBar = (TryToolBarLayout) this.target;
                // The listener is optional, and with none set the click does nothing.
                if (toolBar.navigationListener != null) {
                    toolBar.navigationListener.invoke();
                }
                return;
            }
        }
    }
}
