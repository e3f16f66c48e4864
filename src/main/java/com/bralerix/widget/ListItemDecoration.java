/*
 * Spaces list rows apart with a top offset, starting from the second row.
 */
package com.bralerix.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts an 8 dp gap above every row but the first.
 */
public final class ListItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The first row gets no gap, and neither does a view whose position is unknown
        // (getChildAdapterPosition gives -1), such as one being removed. At density 3, 8 dp is 24
        // px.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = Math.round(8 * view.getResources().getDisplayMetrics().density);
        }
    }
}
