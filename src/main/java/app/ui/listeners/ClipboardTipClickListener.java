/*
 * Handles two clicks on a ClipboardFloatView. Kind 0 hides the first-run tip and, while the switch
 * tip is still owed, posts a DeferredAction to the root view. Any other kind closes the clear-all
 * popup; that is how the popup's cancel button is wired.
 */
package app.ui.listeners;

import android.view.View;

import tasks.DeferredAction;

public final class ClipboardTipClickListener implements View.OnClickListener {
    public final int kind;
    public final ClipboardFloatView owner;

    public ClipboardTipClickListener(ClipboardFloatView clipboardFloatView, int i) {
        this.kind = i;
        this.owner = clipboardFloatView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ClipboardFloatView clipboardFloatView = this.owner;
                clipboardFloatView.tipView.setVisibility(View.GONE);
                // Once showSwitchTip has been cleared, closing the tip queues nothing; the post
                // otherwise defers the action until after this click.
                if (clipboardFloatView.showSwitchTip) {
                    clipboardFloatView.rootView.post(new DeferredAction(clipboardFloatView, 6));
                    return;
                }
                return;
            default:
                this.owner.dismissPopup();
                return;
        }
    }
}
