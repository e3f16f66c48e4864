/*
 * Bundles the views of a card that shows a Google Mobile Ads native ad: a CardView root, the ad's
 * NativeAdView and MediaView, and title, description, icon and call-to-action views as typed
 * fields. The constructor only stores the seven references. It does no ad loading and no
 * registration of views with the NativeAdView.
 */
package app.ui.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdCardBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatButton ctaButton;

    @NonNull
    public final AppCompatTextView adDesc;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView adTitle;

    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final MediaView mediaView;

    public NativeAdCardBinding(
            @NonNull CardView cardView,
            @NonNull AppCompatButton ctaButton,
            @NonNull AppCompatTextView adDesc,
            @NonNull AppCompatImageView iconImage,
            @NonNull AppCompatTextView adTitle,
            @NonNull NativeAdView nativeAdView,
            @NonNull MediaView mediaView) {
        this.cardView = cardView;
        this.ctaButton = ctaButton;
        this.adDesc = adDesc;
        this.iconImage = iconImage;
        this.adTitle = adTitle;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
    }

    /**
     * The root is the CardView, not the NativeAdView, so callers add the card to a parent.
     */
    @Override
    @NonNull
    public View getRoot() {
        return cardView;
    }
}
