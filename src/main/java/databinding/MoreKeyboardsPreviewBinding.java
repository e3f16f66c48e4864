/*
 * Holds a scrolling page with two parallel app cards, one with TG and one with WA in its field
 * names, plus a frame for an ad. Each card has the same six views: a preview image, an apply text,
 * an unlock row, an unlock icon, a loading bar and a mask view. Every field of one card therefore
 * has a twin in the other, and code for one card must touch only its own set.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the two app cards, their unlock states and the ad slot of the more keyboards page.
 */
public final class MoreKeyboardsPreviewBinding implements ViewBinding {
    /**
     * The root is a ScrollView, so the whole page, ad frame included, scrolls as one.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final TextView applyTGTV;

    @NonNull
    public final TextView applyWATV;

    @NonNull
    public final ImageView previewTGIV;

    @NonNull
    public final ImageView previewWAIV;

    @NonNull
    public final ProgressBar tgLoadingIV;

    @NonNull
    public final View tgMaskView;

    @NonNull
    public final ImageView tgUnlockIV;

    @NonNull
    public final LinearLayout unlockTGLayout;

    @NonNull
    public final LinearLayout unlockWALayout;

    @NonNull
    public final ProgressBar waLoadingIV;

    @NonNull
    public final View waMaskView;

    @NonNull
    public final ImageView waUnlockIV;

    /**
     * Fourteen parameters, many of one type: applyTGTV and applyWATV are both TextView, the two
     * loading fields are ProgressBar and the two masks plain View, so TG and WA arguments can be
     * swapped without a compile error.
     */
    public MoreKeyboardsPreviewBinding(@NonNull ScrollView rootView,
            @NonNull FrameLayout adContainer,
            @NonNull TextView applyTGTV,
            @NonNull TextView applyWATV,
            @NonNull ImageView previewTGIV,
            @NonNull ImageView previewWAIV,
            @NonNull ProgressBar tgLoadingIV,
            @NonNull View tgMaskView,
            @NonNull ImageView tgUnlockIV,
            @NonNull LinearLayout unlockTGLayout,
            @NonNull LinearLayout unlockWALayout,
            @NonNull ProgressBar waLoadingIV,
            @NonNull View waMaskView,
            @NonNull ImageView waUnlockIV) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.applyTGTV = applyTGTV;
        this.applyWATV = applyWATV;
        this.previewTGIV = previewTGIV;
        this.previewWAIV = previewWAIV;
        this.tgLoadingIV = tgLoadingIV;
        this.tgMaskView = tgMaskView;
        this.tgUnlockIV = tgUnlockIV;
        this.unlockTGLayout = unlockTGLayout;
        this.unlockWALayout = unlockWALayout;
        this.waLoadingIV = waLoadingIV;
        this.waMaskView = waMaskView;
        this.waUnlockIV = waUnlockIV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
