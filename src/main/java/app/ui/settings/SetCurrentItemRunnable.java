/*
 * Runnable that later jumps a StickerStoreFragment's pager to a stored position without animation.
 */
package app.ui.settings;

import androidx.viewbinding.ViewBinding;

import app.ui.layout.ThemePagerBinding;
import sticker.StickerStoreFragment;

public final class SetCurrentItemRunnable implements Runnable {

    public final StickerStoreFragment pager;
    public final int position;

    @Override
    public final void run() {
        StickerStoreFragment fragment = this.pager;
        int i = this.position;
        StickerStoreFragment.ThemePagerCompanion companion = StickerStoreFragment.companion;
        // Does nothing when there are no groups or the position is past the end; for example,
        // position 3 with 3 groups is skipped.
        if (fragment.groups.isEmpty() || i >= fragment.groups.size()) {
            return;
        }
        ViewBinding viewBinding = fragment.binding;
        ((ThemePagerBinding) viewBinding).viewPager.setCurrentItem(i, false);
    }

    public SetCurrentItemRunnable(StickerStoreFragment stickerStoreFragment, int i) {
        this.pager = stickerStoreFragment;
        this.position = i;
    }
}
