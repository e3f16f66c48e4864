/*
 * Runnable that, when run, broadcasts the given sticker group as added through its fragment, so
 * the broadcast can be deferred.
 */
package app.ui.settings;

import com.bralerix.model.Sticker2.StickerGroup;

public final class ShowStickerGroupTask implements Runnable {
    public final BaseStickerFragment fragment;
    public final StickerGroup group;

    @Override
    public final void run() {
        fragment.broadcastStickerAdded(group);
    }

    public ShowStickerGroupTask(BaseStickerFragment fragment, StickerGroup group) {
        this.fragment = fragment;
        this.group = group;
    }
}
