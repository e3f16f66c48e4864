/*
 * Makes any item that is not a WallpaperItem span the full grid width, while each wallpaper item
 * takes one column. It reads the fragment's items list at call time, so positions must match that
 * list.
 */
package wallpaper.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;

import java.util.ArrayList;

public final class WallpaperSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    @NonNull
    public final WallpaperFragment fragment;

    public final int spanCount;

    public WallpaperSpanSizeLookup(@NonNull WallpaperFragment fragment, int spanCount) {
        this.fragment = fragment;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int p) {
        ArrayList<Item> items = fragment.items;
        Item item = items.get(p);
        if (!(item instanceof WallpaperItem)) {
            return spanCount;
        }
        return 1;
    }
}
