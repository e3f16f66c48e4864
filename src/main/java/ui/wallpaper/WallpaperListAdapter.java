/*
 * An ItemAdapter subclass that supplies only the click action: it starts the wallpaper detail
 * screen from the host activity for the tapped wallpaper.
 */
package ui.wallpaper;

import androidx.annotation.NonNull;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.ui.detail.WallpaperDetailActivity;

import java.util.List;

import wallpaper.list.ItemAdapter;

/** The "more wallpapers" list of the wallpaper detail screen; a tap opens that wallpaper. */
public final class WallpaperListAdapter extends ItemAdapter {
    @NonNull
    public final WallpaperDetailActivity activity;

    public WallpaperListAdapter(@NonNull WallpaperDetailActivity activity, @NonNull List<? extends Item> items) {
        super(items);
        this.activity = activity;
    }

    @Override
    public final void onWallpaperClicked(@NonNull Wallpaper wallpaper) {
        // Each tap goes through the Companion start helper with the fixed tag wallpaper_detail.
        WallpaperDetailActivity.Companion.start(activity, "wallpaper_detail", wallpaper);
    }
}
