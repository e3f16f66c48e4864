/*
 * Opens the detail screen for a tapped wallpaper on the wallpaper page. A locked wallpaper first
 * goes to the fragment's showRewardFor, and the detail screen opens only if that returns false;
 * unlocked wallpapers open directly with "wallpaper_page" as the source.
 */
package wallpaper.list;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.ui.detail.WallpaperDetailActivity;

import java.util.ArrayList;

public final class ItemDetailAdapter extends ItemAdapter {

    @NonNull
    public final WallpaperFragment fragment;

    public ItemDetailAdapter(@NonNull WallpaperFragment fragment,
                       @NonNull ArrayList<Item> items) {
        super(items);
        this.fragment = fragment;
    }

    @Override
    public final void onWallpaperClicked(@NonNull Wallpaper item) {
        if (WallpaperKt.isLocked(item) && fragment.showRewardFor(item)) {
            return;
        }
        WallpaperDetailActivity.Companion companion = WallpaperDetailActivity.Companion;
        Context context = fragment.requireContext();
        companion.start(context, "wallpaper_page", item);
    }
}
