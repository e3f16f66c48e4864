/*
 * Holds the splash page views under a constraint-layout root: four icons (keyboard, more, sns,
 * wallpaper), a loading bar and the progress text, stored as final fields by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the animated icons, loading bar and progress text of the splash page.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView keyboardIV;

    @NonNull
    public final ProgressBar loadingPB;

    @NonNull
    public final ImageView moreIV;

    @NonNull
    public final TextView progressTV;

    @NonNull
    public final ImageView snsIV;

    @NonNull
    public final ImageView wallpaperIV;

    /**
     * Parameters follow the alphabetical order of the field names, not their places on screen;
     * four share the type ImageView, so swapping two of them compiles without complaint.
     */
    public SplashBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView keyboardIV,
            @NonNull ProgressBar loadingPB,
            @NonNull ImageView moreIV,
            @NonNull TextView progressTV,
            @NonNull ImageView snsIV,
            @NonNull ImageView wallpaperIV) {
        this.rootView = rootView;
        this.keyboardIV = keyboardIV;
        this.loadingPB = loadingPB;
        this.moreIV = moreIV;
        this.progressTV = progressTV;
        this.snsIV = snsIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The constraint layout goes back as the page root.
        return rootView;
    }
}
