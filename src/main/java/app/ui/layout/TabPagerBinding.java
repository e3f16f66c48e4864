/*
 * Holds a tab screen's views: a LinearLayout root, a title text, a CustomTabLayout and a
 * ViewPager2, all set once in the constructor. Nothing in this class links the tabs to the pager.
 */
package app.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.widget.CustomTabLayout;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    public TabPagerBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull CustomTabLayout tabLayout,
            @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * Returns rootLayout, the view to attach; the other three views are reached through their
     * fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
