package app.promo.dialogs;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentManager;

/**
 * A listener for key events in the RedeemDialogFragment. If the back key is
 * released, it shows an ExitAppDialogFragment and dismisses the current
 * fragment.
 */
public final class RedeemKeyListener implements DialogInterface.OnKeyListener {
    public final RedeemDialogFragment fragment;

    public RedeemKeyListener(RedeemDialogFragment redeemDialogFragment) {
        fragment = redeemDialogFragment;
    }

    /**
     * Called when a key is pressed down or released.
     * If the back key is released, shows an ExitAppDialogFragment and dismisses
     * the current fragment.
     *
     * @param dialog The dialog in which the key event occurred.
     * @param keyCode The key code of the pressed key.
     * @param event The KeyEvent object containing the event.
     * @return True if the event is consumed by this listener, false otherwise.
     */
    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean processed = false;
        // Only the release of back is handled; the press is left to the dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            ExitAppDialogFragment fragmentCompat = new ExitAppDialogFragment();
            FragmentManager parentFragmentManager = fragment.getParentFragmentManager();
            // The exit dialog is shown first on the parent manager so it outlives this dialog.
            fragmentCompat.showDialog(parentFragmentManager, "exit");
            // State-loss dismissal avoids an exception if back arrives after the state is saved.
            fragment.dismissAllowingStateLoss();
            processed = true;
        }
        return processed;
    }
}
