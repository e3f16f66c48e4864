/*
 * View binding for the DIY theme save screen: the constructor stores the eleven views it is given,
 * and getRoot hands back the root. It looks nothing up itself, so the caller must pass views
 * already found in the inflated layout. themePreview is a nested binding, not a view, so its
 * children are reached through its own fields.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RoundFrameLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the preview, ad, unlock and apply views of the DIY theme save screen.
 */
public final class ActivityDiyThemeSaveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final View bgAdView;

    @NonNull
    public final FloatingActionButton fabKeyboardPreviewSwitch;

    @NonNull
    public final AppCompatImageView ivDiyThemeSaveClose;

    @NonNull
    public final ProgressBar loadingIV;

    /**
     * A nested binding; the views inside the preview come through its fields, and its own root is
     * reached with its getRoot.
     */
    @NonNull
    public final ThemePreviewBinding themePreview;

    @NonNull
    public final RoundFrameLayout themePreviewLayout;

    @NonNull
    public final AppCompatTextView tvAdUnlock;

    @NonNull
    public final AppCompatTextView tvDiyThemeSaveApply;

    @NonNull
    public final View viewActionDivider;

    /**
     * Parameters are stored as given with no checks, so each must be the matching view from the
     * layout.
     */
    public ActivityDiyThemeSaveBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull View bgAdView,
            @NonNull FloatingActionButton fabKeyboardPreviewSwitch,
            @NonNull AppCompatImageView ivDiyThemeSaveClose,
            @NonNull ProgressBar loadingIV,
            @NonNull ThemePreviewBinding themePreview,
            @NonNull RoundFrameLayout themePreviewLayout,
            @NonNull AppCompatTextView tvAdUnlock,
            @NonNull AppCompatTextView tvDiyThemeSaveApply,
            @NonNull View viewActionDivider) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bgAdView = bgAdView;
        this.fabKeyboardPreviewSwitch = fabKeyboardPreviewSwitch;
        this.ivDiyThemeSaveClose = ivDiyThemeSaveClose;
        this.loadingIV = loadingIV;
        this.themePreview = themePreview;
        this.themePreviewLayout = themePreviewLayout;
        this.tvAdUnlock = tvAdUnlock;
        this.tvDiyThemeSaveApply = tvDiyThemeSaveApply;
        this.viewActionDivider = viewActionDivider;
    }

    /**
     * Returns the same ConstraintLayout on each call, the one passed to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
