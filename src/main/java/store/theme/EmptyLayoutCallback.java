/*
 * Hooks into EmptyLayout's empty-view lifecycle for a ThemeListFragment. When the empty view is
 * created, it stores that view's title and button in the fragment and gives the button a click
 * listener; the shown and hidden hooks do nothing.
 */
package store.theme;

import android.view.View;

import app.ui.listeners.ActionClickListener;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.widget.EmptyLayout;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyLayoutCallback implements EmptyLayout.EmptyLifeCycle {
    public final ThemeListFragment fragment;

    @Override
    public final void onEmptyShown() {
    }

    @Override
    public final void onEmptyHidden() {
    }

    @Override
    public final void onEmptyViewCreated(View view) {
        Intrinsics.checkNotNullParameter(view, "container");
        // Until this runs, titleText is null and showEmptyMessage sets no text.
        this.fragment.titleText = view.findViewById(R.id.empty_title);
        this.fragment.emptyButton = view.findViewById(R.id.empty_btn);
        if (this.fragment.emptyButton != null) {
            this.fragment.emptyButton.setOnClickListener(new ActionClickListener(this.fragment, 8));
        }
    }

    public EmptyLayoutCallback(ThemeListFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
