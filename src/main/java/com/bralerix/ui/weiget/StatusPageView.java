/*
 * Lays two overlaid children in one frame: a centred progress bar and a full-width error text,
 * each shown or hidden by its own setter. Tapping the error text goes to a StatusPageRetryListener
 * built with this view, and the retry callback is stored on this view next to it.
 */
package com.bralerix.ui.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;

import app.ui.statuspage.StatusPageRetryListener;
import functions.Callback;
import kotlin.Unit;

/**
 * Status area of a list page: a spinner while loading and a network error that retries when
 * tapped. Both start hidden; the page's observers switch them.
 */
public final class StatusPageView extends FrameLayout {
    public final ProgressBar loadingView;
    public final TextView errorView;
    /**
     * Stays null until setRetryListener is called.
     */
    public Callback<Unit> retryListener;

    public StatusPageView(Context context) {
        // Chains to the two-argument constructor with no attributes, so both paths build the same
        // children.
        this(context, null);
    }

    public StatusPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorView = new TextView(context);
        errorView.setText(R.string.connection_error_network);
        errorView.setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels and rounds; at density 2.75 that is 44 px on each side.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        errorView.setPadding(padding, padding, padding, padding);
        errorView.setVisibility(View.GONE);
        errorView.setOnClickListener(new StatusPageRetryListener(this));
        addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public final void setRetryListener(Callback<Unit> listener) {
        retryListener = listener;
    }

    public final void setLoadingVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden part takes no space; the same holds for the
        // error view.
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setErrorVisible(boolean visible) {
        errorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
