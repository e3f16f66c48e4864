/*
 * Exposes the views of a NativeAdWithoutMediaBinding through NativeAdBinding for a native ad that
 * has no media view. The constructor copies the binding's root, ad view, title, body,
 * call-to-action and icon into final fields, and each getter returns one of them directly. When
 * NativeAdWithoutMediaFactory builds the holder, the root and the ad view are the same
 * NativeAdView.
 */
package ads.nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.nativead.NativeAdBinding;
import app.ui.layout.NativeAdWithoutMediaBinding;

public final class NativeAdWithoutMediaViewHolder implements NativeAdBinding {
    public final NativeAdView adView;
    public final TextView bodyView;
    public final TextView ctaView;
    public final ImageView iconView;
    public final NativeAdView rootView;
    public final TextView titleView;

    public NativeAdWithoutMediaViewHolder(NativeAdWithoutMediaBinding nativeAdWithoutMediaBinding) {
        NativeAdView nativeAdView = nativeAdWithoutMediaBinding.rootView;
        this.rootView = nativeAdView;
        NativeAdView nativeAdView2 = nativeAdWithoutMediaBinding.adView;
        this.adView = nativeAdView2;
        TextView textView = nativeAdWithoutMediaBinding.titleTV;
        this.titleView = textView;
        TextView textView2 = nativeAdWithoutMediaBinding.bodyTV;
        this.bodyView = textView2;
        TextView textView3 = nativeAdWithoutMediaBinding.ctaTV;
        this.ctaView = textView3;
        ImageView imageView = nativeAdWithoutMediaBinding.iconIV;
        this.iconView = imageView;
    }

    /**
     * Like hideContent, hideLoading and showContent, this method has an empty body and changes no
     * view.
     */
    @Override
    public void clearViews() {
    }

    @Override
    public void hideContent() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public NativeAdView getNativeAdView() {
        return this.adView;
    }

    @Override
    public TextView getHeadlineView() {
        return this.titleView;
    }

    @Override
    public TextView getBodyView() {
        return this.bodyView;
    }

    @Override
    public TextView getCallToActionView() {
        return this.ctaView;
    }

    @Override
    public ImageView getIconView() {
        return this.iconView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    @Override
    public void showContent() {
    }

    /**
     * Always null because this layout has no media view, so callers must check for null before
     * using the result.
     */
    @Override
    public MediaView getMediaView() {
        return null;
    }
}
