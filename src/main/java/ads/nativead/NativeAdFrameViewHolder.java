/*
 * Adapts a NativeAdFrameBinding to the NativeAdBinding interface for a layout whose outer view is
 * a FrameLayout rather than a card. The constructor copies seven view references once into final
 * fields: the binding's rootView becomes the frame, container becomes the NativeAdView, adButton
 * becomes the call to action and adIcon becomes the icon. Every getter then returns one of these
 * fields directly. The root it hands out is the FrameLayout, not the NativeAdView.
 */
package ads.nativead;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.nativead.NativeAdBinding;
import app.ui.layout.NativeAdFrameBinding;

public final class NativeAdFrameViewHolder implements NativeAdBinding {
    public final AppCompatButton buttonView;
    public final AppCompatTextView descView;
    public final AppCompatImageView iconView;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final FrameLayout rootView;
    public final AppCompatTextView titleView;

    /**
     * The binding must already be inflated; its fields are read only here, so the holder keeps
     * whatever views they held at construction.
     */
    public NativeAdFrameViewHolder(NativeAdFrameBinding nativeAdFrameBinding) {
        FrameLayout frameLayout = nativeAdFrameBinding.rootView;
        this.rootView = frameLayout;
        NativeAdView nativeAdView2 = nativeAdFrameBinding.container;
        this.nativeAdView = nativeAdView2;
        MediaView mediaView2 = nativeAdFrameBinding.mediaView;
        this.mediaView = mediaView2;
        AppCompatTextView appCompatTextView = nativeAdFrameBinding.adTitle;
        this.titleView = appCompatTextView;
        AppCompatTextView appCompatTextView2 = nativeAdFrameBinding.adDesc;
        this.descView = appCompatTextView2;
        AppCompatButton appCompatButton = nativeAdFrameBinding.adButton;
        this.buttonView = appCompatButton;
        AppCompatImageView appCompatImageView = nativeAdFrameBinding.adIcon;
        this.iconView = appCompatImageView;
    }

    /**
     * This method and the other state hooks (hideContent, hideLoading, showContent) have empty
     * bodies, so calling them leaves the frame's views unchanged.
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
    public View getRoot() {
        return this.rootView;
    }

    @Override
    public NativeAdView getNativeAdView() {
        return this.nativeAdView;
    }

    @Override
    public MediaView getMediaView() {
        return this.mediaView;
    }

    @Override
    public TextView getHeadlineView() {
        return this.titleView;
    }

    @Override
    public TextView getBodyView() {
        return this.descView;
    }

    @Override
    public TextView getCallToActionView() {
        return this.buttonView;
    }

    @Override
    public ImageView getIconView() {
        return this.iconView;
    }

    @Override
    public void showContent() {
    }
}
