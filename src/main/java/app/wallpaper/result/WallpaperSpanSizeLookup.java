/*
 * Sets grid span sizes for the result list: wallpaper items take one column and every other item
 * spans spanCount columns.
 */
package app.wallpaper.result;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.WallpaperItem;
import com.bralerix.ui.result.WallpaperResultActivity;

public final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final int spanCount;

    public final WallpaperResultActivity activity;

    public WallpaperSpanSizeLookup(WallpaperResultActivity wallpaperResultActivity, int spanCount) {
        this.activity = wallpaperResultActivity;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        // With spanCount 3, a WallpaperItem takes 1 of 3 columns and any other item fills the row;
        // position must be a valid index in items, or get throws.
        return activity.items.get(position) instanceof WallpaperItem ? 1 : this.spanCount;
    }
}
