/*
 * Wraps a loaded native ad and renders it into a container on demand. showIn picks a template from
 * the static TemplateRegistry map, using the delegate oid when one is set and the own oid
 * otherwise. It then inflates the template, swaps the result into the container, links the asset
 * views to the NativeAdView, fills them from the ad, and finally registers the ad. The registry
 * map must be filled before showIn, or nothing is shown. destroy releases the ad once the wrapper
 * is done.
 */
package app.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.z0_2;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;

import admodel.AdWrapper;

import adunit.AdUnit;

import app.ui.callback.DispatchingCallback;

public final class NativeAdBinder extends AdWrapper {
    public final NativeAd nativeAd;
    /**
     * Null until setDelegateOid is called; while null, showIn looks up templates by the wrapper's
     * own oid.
     */
    public String delegateOid;

    public NativeAdBinder(NativeAd ad, String oid, AdUnit adUnit) {
        super(oid, adUnit);
        this.nativeAd = ad;
    }

    @Override
    public final void setDelegateOid(String delegateOid) {
        this.delegateOid = delegateOid;
    }

    @Override
    public final void showIn(ViewGroup container) {
        // The delegate oid, when set, selects the template instead of the own oid.
        final String effectiveOid = (delegateOid != null) ? delegateOid : oid;
        // A null registry and a missing entry both end the call before the paid listener is set,
        // so the container is left untouched.
        NativeAdTemplate template = null;
        Map<String, ? extends NativeAdTemplate> templates = NativeAdTemplate.TemplateRegistry.templates;
        if (templates != null) {
            template = templates.get(effectiveOid);
        }
        if (template == null) {
            return;
        }
        // Paid events are reported through DispatchingCallback with code 10.
        nativeAd.setOnPaidEventListener(new DispatchingCallback(this, 10));
        NativeAd ad = nativeAd;
        NativeAdBinding binding = template.inflate(container);
        ImageView.ScaleType scaleType = template.getScaleType();
        // The container is emptied first, so it only ever holds the root of the ad being shown.
        container.removeAllViews();
        final View nativeAdRoot = binding.getRoot();
        // The root is detached from any previous parent because addView throws when the child
        // already has a parent.
        ViewParent parent = nativeAdRoot.getParent();
        if ((parent != null) && (parent instanceof ViewGroup)) ((ViewGroup) parent).removeView(nativeAdRoot);
        container.addView(nativeAdRoot);
        container.setVisibility(View.VISIBLE);
        NativeAdView adView = binding.getNativeAdView();
        MediaView mediaView = binding.getMediaView();
        TextView headlineView = binding.getHeadlineView();
        TextView bodyView = binding.getBodyView();
        TextView ctaView = binding.getCallToActionView();
        ImageView iconView = binding.getIconView();
        binding.hideContent();
        binding.hideLoading();
        binding.showContent();
        binding.clearViews();
        // Binding the asset views to the NativeAdView before setNativeAd lets the ad SDK attach
        // interaction handling to them. Price, star rating, store and advertiser are cleared
        // because this layout has no views for them.
        adView.setMediaView(mediaView);
        adView.setHeadlineView(headlineView);
        adView.setBodyView(bodyView);
        adView.setCallToActionView(ctaView);
        adView.setIconView(iconView);
        adView.setPriceView(null);
        adView.setStarRatingView(null);
        adView.setStoreView(null);
        adView.setAdvertiserView(null);
        // The headline, body and call-to-action views are used without null checks, so every
        // template must supply them; only the media and icon views may be null.
        headlineView.setText(ad.getHeadline());
        if (mediaView != null) {
            MediaContent mediaContent = ad.getMediaContent();
            if (mediaContent != null) mediaView.setMediaContent(mediaContent);
            // The media view must already have layout params, or this call fails.
            ViewGroup.LayoutParams params = mediaView.getLayoutParams();
            // With a WRAP_CONTENT height, sizing is deferred to a runnable posted to the view and
            // the template's scale type is not applied here; any fixed height gets the scale type
            // directly.
            if (params.height == ViewGroup.LayoutParams.WRAP_CONTENT) mediaView.post(new z0_2(params, mediaView, 9));
            else mediaView.setImageScaleType(scaleType);
        }
        if (ad.getBody() == null) {
            // INVISIBLE keeps the missing body's space in the layout, whereas a missing icon below
            // uses GONE and gives up its space.
            bodyView.setVisibility(View.INVISIBLE);
        } else {
            bodyView.setVisibility(View.VISIBLE);
            bodyView.setText(ad.getBody());
        }
        if (ad.getCallToAction() == null) {
            ctaView.setVisibility(View.INVISIBLE);
        } else {
            ctaView.setVisibility(View.VISIBLE);
            ctaView.setText(ad.getCallToAction());
        }
        NativeAd.Image icon = ad.getIcon();
        if (icon == null) {
            if (iconView != null) iconView.setVisibility(View.GONE);
        } else {
            if (iconView != null) iconView.setImageDrawable(icon.getDrawable());
            if (iconView != null) iconView.setVisibility(View.VISIBLE);
        }
        ad.getPrice();
        ad.getStore();
        ad.getStarRating();
        ad.getAdvertiser();
        // Called last, once every asset view is registered and filled.
        adView.setNativeAd(ad);
    }

    @Override
    public final void destroy() {
        nativeAd.destroy();
    }
}
