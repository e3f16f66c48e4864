package app.ui.settings;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives group headers a full row and child items one span each.
 */
public final class FullWidthSpanLookup extends GridLayoutManager.SpanSizeLookup {

    public final ThemeLocalFragment owner;

    public FullWidthSpanLookup(ThemeLocalFragment owner) {
        this.owner = owner;
    }

    /** A child position of -1 in the packed position marks a group header, which fills the whole row. */
    @Override
    public final int getSpanSize(int position) {
        return (int) (this.owner.expandableManager.getExpandablePosition(position) >>> 32) == -1 ? this.owner.gridLayoutManager.getSpanCount() : 1;
    }
}
