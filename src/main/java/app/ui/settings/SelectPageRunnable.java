/*
 * Jumps a sticker store's view pager straight to one page without animation, then asks its list
 * fragment, when present, to scroll to the preview with the given key.
 */
package app.ui.settings;

import androidx.viewbinding.ViewBinding;

import app.ui.layout.ThemePagerBinding;
import sticker.StickerStoreFragment;
import zallerio.ui.ZalleRioListFragment;

public final class SelectPageRunnable implements Runnable {

    public final StickerStoreFragment owner;
    public final int position;
    public final String key;

    public SelectPageRunnable(StickerStoreFragment owner, int position, String key) {
        this.owner = owner;
        this.position = position;
        this.key = key;
    }

    @Override
    public final void run() {
        StickerStoreFragment fragment = this.owner;
        int index = this.position;
        String previewKey = this.key;
        // The jump is skipped when there are no pages or the index is past the end, e.g. index 3
        // with 3 pages.
        if (!fragment.pages.isEmpty() && index < fragment.pages.size()) {
            ViewBinding viewBinding = fragment.binding;
            ThemePagerBinding binding = (ThemePagerBinding) viewBinding;
            binding.viewPager.setCurrentItem(index, false);
            ZalleRioListFragment zalleRioFragment = fragment.zalleRioFragment;
            if (zalleRioFragment != null) {
                zalleRioFragment.scrollToPreview(previewKey);
            }
        }
    }
}
