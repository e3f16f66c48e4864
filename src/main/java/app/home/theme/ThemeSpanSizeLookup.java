package app.home.theme;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.ThemePageItem;

/**
 * Sizing assumes the grid has two spans, as set in ThemeHomeFragment.setupViews.
 */
public final class ThemeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final ThemeHomeFragment host;

    public ThemeSpanSizeLookup(ThemeHomeFragment host) {
        this.host = host;
    }

    // Theme cards take one column, every other item spans the whole row.
    @Override
    public final int getSpanSize(int position) {
        // The position must be valid for the adapter's current item list, or the lookup throws.
        Item item = (Item) this.host.adapter.items.get(position);
        return item instanceof ThemePageItem ? 1 : 2;
    }
}
