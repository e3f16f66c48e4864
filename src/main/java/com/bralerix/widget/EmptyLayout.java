/*
 * Turns a frame into a state switcher: init records the existing children as content and adds a
 * hidden empty panel and spinner above them. The three setters act independently, so showing one
 * state means hiding the others in separate calls. The EmptyLifeCycle hears once when the panel is
 * built, so its owner can fill the title and hook up the retry button by their ids. It hears again
 * on every show or hide.
 */
package com.bralerix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps a page's content and shows, instead of it, a loading spinner or an empty view with a
 * title ({@code empty_title}) and a retry button ({@code empty_btn}).
 */
public final class EmptyLayout extends FrameLayout {

    public interface EmptyLifeCycle {
        void onEmptyViewCreated(View view);

        void onEmptyShown();

        void onEmptyHidden();
    }

    public EmptyLifeCycle emptyLifeCycle;
    /**
     * Filled once by init; children added later are not treated as content.
     */
    public final List<View> contentViews = new ArrayList<>();
    public View emptyView;
    public ProgressBar loadingView;

    public EmptyLayout(Context context) {
        super(context);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setEmptyLifeCycle(EmptyLifeCycle lifeCycle) {
        emptyLifeCycle = lifeCycle;
    }

    /**
     * Takes the children present now as the content and adds the empty and loading views, both
     * hidden.
     */
    public final void init() {
        // A second call does nothing, so the added views never join the content list.
        if (emptyView != null) {
            return;
        }
        // Must run after the content children exist, for example after inflation; if there are
        // none yet, setContentVisible has nothing to switch.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        Context context = getContext();
        LinearLayout empty = new LinearLayout(context);
        empty.setOrientation(LinearLayout.VERTICAL);
        empty.setGravity(Gravity.CENTER);
        TextView title = new TextView(context);
        title.setId(R.id.empty_title);
        title.setGravity(Gravity.CENTER);
        empty.addView(title);
        TextView button = new TextView(context);
        button.setId(R.id.empty_btn);
        button.setText(R.string.empty_retry);
        button.setGravity(Gravity.CENTER);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        button.setPadding(padding, padding, padding, padding);
        empty.addView(button);
        empty.setVisibility(View.GONE);
        // Added after the content, so this frame draws the panel over it.
        addView(empty, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        emptyView = empty;
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(View.GONE);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        if (emptyLifeCycle != null) {
            // Runs once, after both views are attached, and only if the lifecycle was set before
            // init.
            emptyLifeCycle.onEmptyViewCreated(empty);
        }
    }

    public final void setContentVisible(boolean visible) {
        for (View view : contentViews) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setEmptyVisible(boolean visible) {
        // Before init there is no panel, and the lifecycle is not told either.
        if (emptyView == null) {
            return;
        }
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (emptyLifeCycle != null) {
            // The lifecycle hears every call, even when the visibility did not change.
            if (visible) {
                emptyLifeCycle.onEmptyShown();
            } else {
                emptyLifeCycle.onEmptyHidden();
            }
        }
    }

    public final void setLoadingVisible(boolean visible) {
        // Does nothing before init.
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
