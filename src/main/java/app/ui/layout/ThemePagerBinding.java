/*
 * Keeps the customize store tab's linear root, its ViewPager2 of pages and the settings image
 * button. The constructor stores the references, and getRoot returns the linear root.
 */
package app.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Holds the page pager and the settings button of the customize store tab.
 */
public final class ThemePagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * ViewPager2 shows no pages until an adapter is set, and this binding leaves that to its
     * owner.
     */
    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final AppCompatImageView appSetting;

    public ThemePagerBinding(@NonNull LinearLayout rootView,
            @NonNull ViewPager2 viewPager, @NonNull AppCompatImageView appSetting) {
        this.rootView = rootView;
        this.viewPager = viewPager;
        this.appSetting = appSetting;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
