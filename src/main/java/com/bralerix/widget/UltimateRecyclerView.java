/*
 * Wraps an AutoMoreRecyclerView in a frame and forwards the paging calls to it. The list is added
 * in the constructor, so it is child 0; any views inflated into this frame come after it and are
 * drawn on top, and together they form the empty view. showProgress and showError hand the whole
 * frame to EmptyViewCallback, which must show the right parts. An observer on the adapter hides
 * every child but the list once the adapter has items.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A load-more list with an empty view over it. The list is the first child; the views that the
 * layout puts inside this one make up the empty view (its progress, empty and error parts), which
 * the page's {@link EmptyViewCallback} fills and which hides again once rows arrive.
 */
public final class UltimateRecyclerView extends FrameLayout {

    public interface EmptyViewCallback {
        void onShowError(View emptyView, CharSequence title, View.OnClickListener listener);

        void onShowEmpty(View emptyView, CharSequence title);

        void onShowProgress(View emptyView);
    }

    public final AutoMoreRecyclerView autoMoreRecyclerView;
    /**
     * The same object as autoMoreRecyclerView, typed as a plain RecyclerView.
     */
    public final RecyclerView recyclerView;
    public EmptyViewCallback emptyViewCallback;

    public UltimateRecyclerView(Context context) {
        this(context, null);
    }

    public UltimateRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        autoMoreRecyclerView = new AutoMoreRecyclerView(context);
        autoMoreRecyclerView.setClipToPadding(false);
        addView(autoMoreRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView = autoMoreRecyclerView;
    }

    public final RecyclerView getRecyclerView() {
        return autoMoreRecyclerView;
    }

    public final RecyclerView getmRecyclerView() {
        return autoMoreRecyclerView;
    }

    public final View getEmptyView() {
        // The frame itself serves as the empty view; callbacks find the progress, empty and error
        // parts among its children.
        return this;
    }

    public final void setEmptyViewCallback(EmptyViewCallback callback) {
        emptyViewCallback = callback;
    }

    public final void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        autoMoreRecyclerView.setLayoutManager(layoutManager);
    }

    public final RecyclerView.Adapter getAdapter() {
        return autoMoreRecyclerView.getAdapter();
    }

    public final void setAdapter(RecyclerView.Adapter adapter) {
        // The adapter must not be null, since the next line registers an observer on it.
        autoMoreRecyclerView.setAdapter(adapter);
        // Only a full change or inserted items trigger the check; removing every row does not show
        // the empty view again.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                hideEmptyIfRows();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                hideEmptyIfRows();
            }
        });
    }

    public final void setOnLoadMoreListener(AutoMoreRecyclerView.OnLoadMoreListener listener) {
        autoMoreRecyclerView.setOnLoadMoreListener(listener);
    }

    public final void startLoading() {
        autoMoreRecyclerView.startLoading();
    }

    public final void stopLoading() {
        autoMoreRecyclerView.stopLoading();
    }

    public final void setNoMoreData() {
        autoMoreRecyclerView.setNoMoreData();
    }

    public final void showProgress() {
        // Without a callback these calls do nothing.
        if (emptyViewCallback != null) {
            emptyViewCallback.onShowProgress(this);
        }
    }

    public final void showError(CharSequence title, View.OnClickListener listener) {
        if (emptyViewCallback != null) {
            emptyViewCallback.onShowError(this, title, listener);
        }
    }

    /**
     * Hides the empty view's parts once the list has rows.
     */
    public final void hideEmptyIfRows() {
        RecyclerView.Adapter<?> adapter = autoMoreRecyclerView.getAdapter();
        // The count includes the load-more row, which only exists alongside data rows, so any
        // non-zero count means real rows.
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Hides every child but the list. Nothing here shows them again, so the callbacks must
            // make their parts visible when called.
            if (child != autoMoreRecyclerView) {
                child.setVisibility(View.GONE);
            }
        }
    }
}
