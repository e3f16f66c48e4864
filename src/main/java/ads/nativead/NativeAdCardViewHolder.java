/*
 * Adapts a NativeAdCardBinding to the NativeAdBinding interface so the native ad code can reach
 * the card's ad views. The constructor copies seven view references out of the binding once into
 * final fields. Every getter then returns one of them without any lookup, so a holder stays tied
 * to the single inflated card it was built from. The root it hands out is the CardView that wraps
 * the NativeAdView, not the NativeAdView itself.
 */
package ads.nativead;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.nativead.NativeAdBinding;
import app.ui.layout.NativeAdCardBinding;

public final class NativeAdCardViewHolder implements NativeAdBinding {
    public final AppCompatButton buttonView;
    public final CardView cardView;
    public final AppCompatTextView descView;
    public final AppCompatImageView iconView;
    public final MediaView mediaView;
    public final NativeAdView nativeAdView;
    public final AppCompatTextView titleView;

    /**
     * The binding must already be inflated; its fields are read only here, so the holder keeps
     * whatever views they held at construction.
     */
    public NativeAdCardViewHolder(NativeAdCardBinding nativeAdCardBinding) {
        CardView cardView2 = nativeAdCardBinding.cardView;
        this.cardView = cardView2;
        NativeAdView nativeAdView2 = nativeAdCardBinding.nativeAdView;
        this.nativeAdView = nativeAdView2;
        MediaView mediaView2 = nativeAdCardBinding.mediaView;
        this.mediaView = mediaView2;
        AppCompatTextView appCompatTextView = nativeAdCardBinding.adTitle;
        this.titleView = appCompatTextView;
        AppCompatTextView appCompatTextView2 = nativeAdCardBinding.adDesc;
        this.descView = appCompatTextView2;
        AppCompatButton appCompatButton = nativeAdCardBinding.ctaButton;
        this.buttonView = appCompatButton;
        AppCompatImageView appCompatImageView = nativeAdCardBinding.iconImage;
        this.iconView = appCompatImageView;
    }

    /**
     * This method and the other state hooks (hideContent, hideLoading, showContent) have empty
     * bodies, so calling them leaves the card's views unchanged.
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
        return this.cardView;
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
