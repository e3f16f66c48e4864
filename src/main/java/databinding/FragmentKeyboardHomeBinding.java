/*
 * Carries the twelve views of the keyboard home page, from the coordinator root down to its pager,
 * as final fields set once in the constructor. Nothing is looked up or checked here: the
 * constructor copies each argument into the field of the same name. Every view therefore shares
 * the lifetime of the one root returned by getRoot.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.ui.weiget.StatusPageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the keyboard preview header, tabs and pager of the keyboard home page.
 */
public final class FragmentKeyboardHomeBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * The field name starts with a capital letter, unlike its neighbours, and callers must spell
     * it exactly that way.
     */
    @NonNull
    public final KeyboardPreviewView KeyboardContainer;

    @NonNull
    public final AppBarLayout appActionBar;

    @NonNull
    public final AppCompatImageView appMore;

    @NonNull
    public final RippleTextView applyV;

    @NonNull
    public final AppCompatImageView bgIV;

    @NonNull
    public final StatusPageView categoryStatusView;

    @NonNull
    public final AppCompatImageView diyFloatAction;

    @NonNull
    public final FrameLayout stripeView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout toolBar;

    @NonNull
    public final ViewPager2 viewPager2;

    /**
     * Several parameters share a type (three AppCompatImageView, two FrameLayout), so swapping two
     * of them still compiles but puts views in the wrong fields.
     */
    public FragmentKeyboardHomeBinding(@NonNull CoordinatorLayout rootView,
            @NonNull KeyboardPreviewView KeyboardContainer,
            @NonNull AppBarLayout appActionBar,
            @NonNull AppCompatImageView appMore,
            @NonNull RippleTextView applyV,
            @NonNull AppCompatImageView bgIV,
            @NonNull StatusPageView categoryStatusView,
            @NonNull AppCompatImageView diyFloatAction,
            @NonNull FrameLayout stripeView,
            @NonNull TabLayout tabLayout,
            @NonNull FrameLayout toolBar,
            @NonNull ViewPager2 viewPager2) {
        this.rootView = rootView;
        this.KeyboardContainer = KeyboardContainer;
        this.appActionBar = appActionBar;
        this.appMore = appMore;
        this.applyV = applyV;
        this.bgIV = bgIV;
        this.categoryStatusView = categoryStatusView;
        this.diyFloatAction = diyFloatAction;
        this.stripeView = stripeView;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.viewPager2 = viewPager2;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The coordinator root is returned as a plain View, the type the ViewBinding contract asks
        // for.
        return rootView;
    }
}
