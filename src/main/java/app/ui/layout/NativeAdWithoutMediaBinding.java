/*
 * Holds a text-and-icon native ad with no media slot: title, body, call-to-action text and icon
 * views, plus two NativeAdView references. Without a MediaView, only the headline, body, icon and
 * call-to-action views can be registered on the ad view. getRoot returns rootView, which can be
 * added straight to a parent.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Holds the views of the native ad without media; the root is the ad view itself.
 */
public final class NativeAdWithoutMediaBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final TextView bodyTV;

    @NonNull
    public final TextView ctaTV;

    @NonNull
    public final ImageView iconIV;

    @NonNull
    public final TextView titleTV;

    /**
     * rootView and adView share a type, as do the three TextViews, so the compiler does not check
     * that the arguments arrive in the right order.
     */
    public NativeAdWithoutMediaBinding(@NonNull NativeAdView rootView,
            @NonNull NativeAdView adView,
            @NonNull TextView bodyTV,
            @NonNull TextView ctaTV,
            @NonNull ImageView iconIV,
            @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.adView = adView;
        this.bodyTV = bodyTV;
        this.ctaTV = ctaTV;
        this.iconIV = iconIV;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
