/*
 * Holds two view references given to its constructor and does no lookup; the FrameLayout root
 * comes back from getRoot as a View.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Holds the preview pager of the more-keyboards detail screen.
 */
public final class DetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ViewPager viewPager;

    public DetailBinding(@NonNull FrameLayout rootView,
            @NonNull ViewPager viewPager) {
        // The @NonNull marks are not checked at runtime, so callers must not pass null.
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
