package app.ui.settings;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Gives header rows the full grid width and each child item one span.
 */
public final class StickerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final LocalStickerFragment stickerAdapter;
    public final GridLayoutManager layoutManager;

    @Override
    public final int getSpanSize(int position) {
        long packedPos = stickerAdapter.expandableManager.getExpandablePosition(position);
        // The upper 32 bits of the packed position hold the child position, -1 for a group header.
        int childPos = (int) (packedPos >>> 32);
        // group header rows take the whole row
        if (childPos == -1) {
            return layoutManager.getSpanCount();
        } else {
            return 1;
        }
    }

    public StickerSpanSizeLookup(LocalStickerFragment adapter, GridLayoutManager manager) {
        this.stickerAdapter = adapter;
        this.layoutManager = manager;
    }
}
