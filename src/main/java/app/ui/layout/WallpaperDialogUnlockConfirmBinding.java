/*
 * Holds the wallpaper unlock dialog's views under a constraint root: an action group, an ad slot,
 * an unlock row, a first-step label with its finish icon, a loading bar and a touch view. The
 * constructor only stores them. getRoot returns the constraint root as the dialog's content view.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the unlock row, step status, loading bar and ad slot of the wallpaper unlock dialog.
 */
public final class WallpaperDialogUnlockConfirmBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so only View methods apply without a cast.
     */
    @NonNull
    public final View actionGroup;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView ivStep1Finish;

    @NonNull
    public final LinearLayout llUnlock;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView step1;

    /**
     * Also a plain View. Like actionGroup, it is reached through View methods only.
     */
    @NonNull
    public final View touchView;

    /**
     * actionGroup and touchView are both plain View parameters, so swapping them compiles and
     * binds each reference to the other view.
     */
    public WallpaperDialogUnlockConfirmBinding(@NonNull ConstraintLayout rootView,
            @NonNull View actionGroup,
            @NonNull FrameLayout adContainer,
            @NonNull AppCompatImageView ivStep1Finish,
            @NonNull LinearLayout llUnlock,
            @NonNull ProgressBar loadingBar,
            @NonNull AppCompatTextView step1,
            @NonNull View touchView) {
        this.rootView = rootView;
        this.actionGroup = actionGroup;
        this.adContainer = adContainer;
        this.ivStep1Finish = ivStep1Finish;
        this.llUnlock = llUnlock;
        this.loadingBar = loadingBar;
        this.step1 = step1;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
