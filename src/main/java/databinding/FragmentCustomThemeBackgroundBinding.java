/*
 * Groups the three views of the custom background page so callers reach them through final fields
 * instead of repeated lookups; the constructor only stores what it is given and checks nothing, so
 * the views must come from one inflated layout.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the loading bar and background list of the custom theme background page.
 */
public final class FragmentCustomThemeBackgroundBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar pbLoading;

    @NonNull
    public final RecyclerView rvCustomBackground;

    public FragmentCustomThemeBackgroundBinding(@NonNull FrameLayout rootView,
            @NonNull ProgressBar pbLoading,
            @NonNull RecyclerView rvCustomBackground) {
        this.rootView = rootView;
        this.pbLoading = pbLoading;
        this.rvCustomBackground = rvCustomBackground;
    }

    /**
     * getRoot returns the frame itself, the view a host attaches or uses as its content.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
