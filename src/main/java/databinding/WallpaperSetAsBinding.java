/*
 * Holds the set-as dialog views under a relative-layout root: three choice texts for wallpaper,
 * lockscreen and both, two dividers between them, an ad card, a progress overlay and a touch view.
 * The constructor stores each view without lookup or check.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ad frame, progress overlay and set-as choices of the wallpaper set-as dialog.
 */
public final class WallpaperSetAsBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final CardView adFrame;

    /**
     * progressBar is a FrameLayout, not a ProgressBar, so code must treat it as a container.
     */
    @NonNull
    public final FrameLayout progressBar;

    @NonNull
    public final View setAsBothDivider;

    @NonNull
    public final TextView setAsBothTV;

    @NonNull
    public final View setAsLockscreenDivider;

    @NonNull
    public final TextView setAsLockscreenTV;

    @NonNull
    public final TextView setAsWallpaperTV;

    @NonNull
    public final View touchView;

    /**
     * Nine arguments; setAsBothDivider, setAsLockscreenDivider and touchView are all plain View,
     * so their order must be kept by hand.
     */
    public WallpaperSetAsBinding(@NonNull RelativeLayout rootView,
            @NonNull CardView adFrame,
            @NonNull FrameLayout progressBar,
            @NonNull View setAsBothDivider,
            @NonNull TextView setAsBothTV,
            @NonNull View setAsLockscreenDivider,
            @NonNull TextView setAsLockscreenTV,
            @NonNull TextView setAsWallpaperTV,
            @NonNull View touchView) {
        this.rootView = rootView;
        this.adFrame = adFrame;
        this.progressBar = progressBar;
        this.setAsBothDivider = setAsBothDivider;
        this.setAsBothTV = setAsBothTV;
        this.setAsLockscreenDivider = setAsLockscreenDivider;
        this.setAsLockscreenTV = setAsLockscreenTV;
        this.setAsWallpaperTV = setAsWallpaperTV;
        this.touchView = touchView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
