/*
 * Holds the views of one card-style native ad that carries media: a card root, the NativeAdView
 * container, and the title, description, icon, action button and media views. To show an ad, the
 * asset views are registered on container through its headline, body, icon, call-to-action and
 * media setters before the ad itself is set on container. getRoot still returns the card.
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

/**
 * Holds the views of the card native ad with media, layout native_ad_with_media5.
 */
public final class NativeAdCardBindingC implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final AppCompatButton adButton;

    @NonNull
    public final AppCompatTextView adDesc;

    @NonNull
    public final AppCompatImageView adIcon;

    @NonNull
    public final AppCompatTextView adTitle;

    /**
     * This is not the root. The card is the root, so this ad view sits inside it. Registration
     * calls and setNativeAd go to this view, while the card is what gets added to a parent.
     */
    @NonNull
    public final NativeAdView container;

    @NonNull
    public final MediaView mediaView;

    /**
     * adDesc and adTitle are both AppCompatTextView, so swapping them compiles and silently shows
     * the body text in the headline slot.
     */
    public NativeAdCardBindingC(@NonNull CardView rootView,
            @NonNull AppCompatButton adButton,
            @NonNull AppCompatTextView adDesc,
            @NonNull AppCompatImageView adIcon,
            @NonNull AppCompatTextView adTitle,
            @NonNull NativeAdView container,
            @NonNull MediaView mediaView) {
        this.rootView = rootView;
        this.adButton = adButton;
        this.adDesc = adDesc;
        this.adIcon = adIcon;
        this.adTitle = adTitle;
        this.container = container;
        this.mediaView = mediaView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
