/*
 * Holds the theme detail screen's thirteen views under a constraint layout: name, description and
 * icon, a promotion image, a close image, an ad frame and an action text. The rest form a download
 * group (a download image, a percent bar, a percent text and a completion image) plus a separate
 * loading bar. The constructor only copies each argument into its field; nothing is looked up.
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

/**
 * Holds the views of the theme detail screen.
 */
public final class ThemeDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView closeIV;

    @NonNull
    public final AppCompatTextView descTV;

    @NonNull
    public final AppCompatImageView iconIV;

    @NonNull
    public final AppCompatImageView ivDownloadComplete;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final AppCompatTextView nameTV;

    @NonNull
    public final ProgressBar pbDownloadPercent;

    @NonNull
    public final AppCompatImageView promotionIV;

    @NonNull
    public final AppCompatTextView tvAction;

    /**
     * tvDownload holds an AppCompatImageView, unlike tvAction and tvDownloadPercent beside it,
     * which are text views; calls on it must use the image type.
     */
    @NonNull
    public final AppCompatImageView tvDownload;

    @NonNull
    public final AppCompatTextView tvDownloadPercent;

    /**
     * Arguments follow the alphabetical order of the field names; with five image views and three
     * text views among them, swapping two of one type still compiles.
     */
    public ThemeDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull AppCompatImageView closeIV,
            @NonNull AppCompatTextView descTV,
            @NonNull AppCompatImageView iconIV,
            @NonNull AppCompatImageView ivDownloadComplete,
            @NonNull ProgressBar loadingBar,
            @NonNull AppCompatTextView nameTV,
            @NonNull ProgressBar pbDownloadPercent,
            @NonNull AppCompatImageView promotionIV,
            @NonNull AppCompatTextView tvAction,
            @NonNull AppCompatImageView tvDownload,
            @NonNull AppCompatTextView tvDownloadPercent) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.closeIV = closeIV;
        this.descTV = descTV;
        this.iconIV = iconIV;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.nameTV = nameTV;
        this.pbDownloadPercent = pbDownloadPercent;
        this.promotionIV = promotionIV;
        this.tvAction = tvAction;
        this.tvDownload = tvDownload;
        this.tvDownloadPercent = tvDownloadPercent;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
