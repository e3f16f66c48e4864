/*
 * Pages a RecyclerView in three pieces: LoadMoreAdapter adds a trailing load-more row,
 * LoadMoreScrollListener calls the listener when the end shows, and the loading flag keeps it from
 * calling twice. The flag is set when a request goes out. It is cleared by pageObserver when the
 * adapter reports a full change or inserted rows, and by stopLoading and setNoMoreData.
 * setNoMoreData also clears hasMore, which removes the row and stops the scroll checks.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

/**
 * List that asks its listener for the next page when it is scrolled to the end, while its
 * {@link LoadMoreAdapter} has more and no page is loading.
 */
public final class AutoMoreRecyclerView extends RecyclerView {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Adapter that ends the list with a load-more row while {@code hasMore} is set. Subclasses
     * give the data rows through getItemCount2, onCreateViewHolder2 and onBindViewHolder2 (or
     * getDataItemCount, onCreateDataViewHolder and onBindDataViewHolder).
     */
    public abstract static class LoadMoreAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type of the load-more row; the data view types from getContentViewType must not use
         * this value.
         */
        public static final int TYPE_LOAD_MORE = 0x11000001;
        /**
         * Starts false, so there is no load-more row and no paging until a subclass or caller sets
         * it.
         */
        public boolean hasMore;

        public int getItemCount2() {
            return getDataItemCount();
        }

        public int getDataItemCount() {
            return 0;
        }

        public VH onCreateViewHolder2(LayoutInflater inflater, ViewGroup parent, int viewType) {
            return onCreateDataViewHolder(inflater, parent, viewType);
        }

        public VH onCreateDataViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
            // Reached only when a subclass overrides none of the methods that create holders.
            throw new IllegalStateException(getClass().getName() + " makes no holder");
        }

        public void onBindViewHolder2(VH holder, int position) {
            onBindDataViewHolder(holder, position);
        }

        public void onBindDataViewHolder(VH holder, int position) {
        }

        public int getLoadMoreLayout() {
            return R.layout.sticker2_store_optimized_load_more_progress;
        }

        public int getContentViewType(int position) {
            return 0;
        }

        @Override
        public final int getItemCount() {
            int count = getItemCount2();
            // The extra row appears only when there are data rows. For example, 10 rows with
            // hasMore give 11 items and position 10 is the load-more row, while 0 rows give 0
            // items even with hasMore.
            return hasMore && count > 0 ? count + 1 : count;
        }

        @Override
        public final int getItemViewType(int position) {
            // Every position past the data gets the load-more type, which onCreateViewHolder turns
            // into a LoadMoreHolder.
            return position >= getItemCount2() ? TYPE_LOAD_MORE : getContentViewType(position);
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_LOAD_MORE) {
                return new LoadMoreHolder(inflater.inflate(getLoadMoreLayout(), parent, false));
            }
            return onCreateViewHolder2(inflater, parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The load-more row has nothing to bind. Any other holder is assumed to be the
            // subclass's own type, so the cast is unchecked.
            if (!(holder instanceof LoadMoreHolder)) {
                onBindViewHolder2((VH) holder, position);
            }
        }
    }

    public static final class LoadMoreHolder extends RecyclerView.ViewHolder {
        public LoadMoreHolder(View itemView) {
            super(itemView);
        }
    }

    public OnLoadMoreListener onLoadMoreListener;
    public LoadMoreScrollListener scrollListener;
    public boolean loading;
    /**
     * A page that arrives ends the loading, so the next scroll to the end can ask again.
     */
    public final AdapterDataObserver pageObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Both a full refresh and appended rows end the pending request; removals and in-place
            // changes leave it pending.
            loading = false;
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loading = false;
        }
    };

    public AutoMoreRecyclerView(Context context) {
        super(context);
    }

    public AutoMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so only the current adapter's
        // changes clear loading.
        RecyclerView.Adapter<?> old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(pageObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(pageObserver);
        }
    }

    public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        // The scroll listener is added once; later calls only replace the listener it calls.
        if (scrollListener == null) {
            scrollListener = new LoadMoreScrollListener(this);
            addOnScrollListener(scrollListener);
        }
    }

    public final void startLoading() {
        loading = true;
    }

    public final void stopLoading() {
        loading = false;
    }

    /**
     * Ends paging: the load-more row goes away and scrolling asks for no more pages.
     */
    public final void setNoMoreData() {
        loading = false;
        RecyclerView.Adapter<?> adapter = getAdapter();
        if (adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter<?>) adapter).hasMore = false;
            // Redraws without the load-more row; this also reaches pageObserver, which leaves
            // loading false.
            adapter.notifyDataSetChanged();
        }
    }
}
