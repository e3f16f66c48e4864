/*
 * Wraps a store row holder as a GroupActionListener so that preview-icon clicks can reach it.
 */
package app.ui.settings;

public final class ItemActionBridge implements StickerStoreAdapter.GroupActionListener {
    public final StickerStoreAdapter.StoreViewHolder holder;

    public ItemActionBridge(StickerStoreAdapter.StoreViewHolder holder) {
        this.holder = holder;
    }
}
