/*
 * Item adapter for the result screen whose wallpaper clicks either open the detail screen or, for
 * a locked wallpaper, show a rewarded ad first. When the "general_rewarded" ad is available, the
 * wallpaper is stored in the activity's pendingWallpaper before the ad is shown.
 */
package app.wallpaper.result;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.result.WallpaperResultActivity;

import java.util.ArrayList;

import wallpaper.list.ItemAdapter;

import ads.AdConfigRegistry;
import ads.AdSource;

public final class WallpaperApplyListener extends ItemAdapter {

    public final WallpaperResultActivity activity;

    public WallpaperApplyListener(WallpaperResultActivity wallpaperResultActivity, ArrayList<Item> arrayList) {
        super(arrayList);
        this.activity = wallpaperResultActivity;
    }

    @Override // wallpaper.list.ItemAdapter
    public final void onWallpaperClicked(Wallpaper wallpaper) {
        if (WallpaperKt.isLocked(wallpaper)) {
            AdSource adSource = AdConfigRegistry.INSTANCE.findConfig("general_rewarded");
            // A missing config or an ad that isn't available falls through to the detail screen,
            // so a locked wallpaper still opens when no ad can be shown.
            if (adSource != null && adSource.isAvailable(null)) {
                this.activity.pendingWallpaper = wallpaper;
                WallpaperResultActivity wallpaperResultActivity = this.activity;
                AdSource adSource2 = AdConfigRegistry.INSTANCE.findConfig("general_rewarded");
                if (adSource2 == null) {
                    return;
                }
                adSource2.show(wallpaperResultActivity);
                return;
            }
        }
        WallpaperDetailActivity.Companion.start(this.activity, "apply_success", wallpaper);
    }
}
