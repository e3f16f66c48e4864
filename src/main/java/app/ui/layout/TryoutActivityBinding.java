/*
 * Holds the keyboard try-out screen's views under a constraint root: a keyboard preview,
 * background image, text input, message list, toolbar, an activation row with its label, preview
 * and stripe frames, an ad slot and a plain input view. The constructor stores the thirteen
 * references in parameter order. getRoot returns rootView as the screen's top-level view.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.ui.tryout.TryToolBarLayout;

/**
 * Holds the keyboard preview, input, list and toolbar of the keyboard try-out screen.
 */
public final class TryoutActivityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final KeyboardPreviewView keyboardContainer;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView bgIV;

    @NonNull
    public final AppCompatEditText etKeyboardTry;

    @NonNull
    public final FrameLayout flActivate;

    @NonNull
    public final FrameLayout flPreview;

    /**
     * Typed as plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View inputView;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * A second ConstraintLayout, separate from rootView. getRoot returns rootView, never this one.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout stripeView;

    @NonNull
    public final TryToolBarLayout toolBar;

    @NonNull
    public final AppCompatTextView tvActivate;

    /**
     * Four parameters are FrameLayouts (adContainer, flActivate, flPreview, stripeView) and two
     * are ConstraintLayouts (rootView, rootLayout). Swapping arguments within either group
     * compiles but binds the wrong views.
     */
    public TryoutActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull KeyboardPreviewView keyboardContainer,
            @NonNull FrameLayout adContainer,
            @NonNull AppCompatImageView bgIV,
            @NonNull AppCompatEditText etKeyboardTry,
            @NonNull FrameLayout flActivate,
            @NonNull FrameLayout flPreview,
            @NonNull View inputView,
            @NonNull RecyclerView recyclerList,
            @NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout stripeView,
            @NonNull TryToolBarLayout toolBar,
            @NonNull AppCompatTextView tvActivate) {
        this.rootView = rootView;
        this.keyboardContainer = keyboardContainer;
        this.adContainer = adContainer;
        this.bgIV = bgIV;
        this.etKeyboardTry = etKeyboardTry;
        this.flActivate = flActivate;
        this.flPreview = flPreview;
        this.inputView = inputView;
        this.recyclerList = recyclerList;
        this.rootLayout = rootLayout;
        this.stripeView = stripeView;
        this.toolBar = toolBar;
        this.tvActivate = tvActivate;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
