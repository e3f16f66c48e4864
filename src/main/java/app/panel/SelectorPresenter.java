/*
 * Pairs a view with a separately given Context, which is stored as passed rather than taken from
 * the view.
 */
package app.panel;

import android.content.Context;
import android.view.View;

import base.BaseViewHolder;

/**
 * Holder of the selector popup's view.
 */
public final class SelectorPresenter extends BaseViewHolder {
    public final Context context;

    public SelectorPresenter(Context context, View view) {
        super(view);
        this.context = context;
    }
}
