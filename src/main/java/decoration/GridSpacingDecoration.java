/*
 * Gives each cell half the spacing on every side, so two neighbours add up to the full gap.
 */
package decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing around the cells of a grid.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public GridSpacingDecoration(int spacing) {
        this.spacing = Math.max(spacing, 0);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Odd values lose a pixel: spacing 5 gives 2 per side and a gap of 4.
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
    }
}
