/*
 * Lays rows out exactly as LinearLayoutManager does, except that an IndexOutOfBoundsException
 * thrown during a layout pass is logged instead of crashing.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list layout that survives a layout pass racing an adapter change (RecyclerView's
 * "Inconsistency detected") by skipping that pass; the next pass lays the new rows out.
 */
public final class WrapLinearLayoutManager extends LinearLayoutManager {

    public WrapLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.w("WrapLinearLayoutManager", "layout skipped", e);
        }
    }
}
