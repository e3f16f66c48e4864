/*
 * Gathers the main screen's views: the outer frame, an inner frame for the screen content, a plain
 * background view behind the tabs and four image tabs. The constructor stores each reference in
 * parameter order. getRoot returns the outer frame, not fragmentContent, so the outer frame is the
 * one to set as the activity content.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the fragment frame and the four tab icons of the main screen.
 */
public final class MainActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout fragmentContent;

    @NonNull
    public final AppCompatImageView keyboardPreviewIV;

    @NonNull
    public final View mainTabBackground;

    @NonNull
    public final AppCompatImageView myAppIV;

    @NonNull
    public final AppCompatImageView themeIV;

    @NonNull
    public final AppCompatImageView wallpaperIV;

    /**
     * Takes seven views in a fixed order. Two parameters are FrameLayouts and four are
     * AppCompatImageViews, so swapping two arguments of the same type still compiles but binds the
     * wrong views.
     */
    public MainActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout fragmentContent,
            @NonNull AppCompatImageView keyboardPreviewIV,
            @NonNull View mainTabBackground,
            @NonNull AppCompatImageView myAppIV,
            @NonNull AppCompatImageView themeIV,
            @NonNull AppCompatImageView wallpaperIV) {
        this.rootView = rootView;
        this.fragmentContent = fragmentContent;
        this.keyboardPreviewIV = keyboardPreviewIV;
        this.mainTabBackground = mainTabBackground;
        this.myAppIV = myAppIV;
        this.themeIV = themeIV;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
