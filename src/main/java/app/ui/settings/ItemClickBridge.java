/*
 * Click listener for preview icons. It casts its GroupActionListener to ItemActionBridge and opens
 * that holder's group, so it works only with that bridge.
 */
package app.ui.settings;

import android.view.View;

public final class ItemClickBridge implements View.OnClickListener {
    public final StickerStoreAdapter.GroupActionListener listener;

    @Override
    public final void onClick(View v) {
        ((ItemActionBridge) listener).holder.openGroup();
    }

    public ItemClickBridge(StickerStoreAdapter.GroupActionListener listener) {
        this.listener = listener;
    }
}
