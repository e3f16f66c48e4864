/*
 * Scroll listener that AutoMoreRecyclerView creates for itself; on every scroll it reads that
 * list's flag, listener and adapter.
 */
package com.bralerix.widget;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks the list's listener for the next page once the last row shows.
 */
public final class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    public final AutoMoreRecyclerView recyclerView;

    public LoadMoreScrollListener(AutoMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        AutoMoreRecyclerView list = this.recyclerView;
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        // Nothing happens while a page is loading, when there is no listener, when the layout
        // manager is not a LinearLayoutManager (GridLayoutManager counts as one), or when the
        // adapter is not a LoadMoreAdapter with hasMore.
        if (list.loading || list.onLoadMoreListener == null || !(layoutManager instanceof LinearLayoutManager)
                || !(adapter instanceof AutoMoreRecyclerView.LoadMoreAdapter)
                || !((AutoMoreRecyclerView.LoadMoreAdapter<?>) adapter).hasMore) {
            return;
        }
        int last = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // The count includes the load-more row, so with 10 data rows this fires once position 10,
        // the row itself, is visible.
        if (last >= adapter.getItemCount() - 1) {
            // Set before the call so the scroll events that follow do not ask again until a page
            // arrives or loading is stopped.
            list.loading = true;
            list.onLoadMoreListener.onLoadMore();
        }
    }
}
