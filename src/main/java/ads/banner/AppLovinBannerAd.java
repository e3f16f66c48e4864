/*
 * Wraps an AppLovin MaxAdView as an AdWrapper so shared ad code can place it into a container and
 * later release it. showIn moves the view out of any earlier parent, sizes it from
 * AppLovinBanner.serverAdSize, attaches a revenue listener and starts auto refresh. destroy
 * releases the view.
 */
package ads.banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import app.ui.callback.DispatchingCallback;
import banner.AppLovinBanner;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdkUtils;

import admodel.AdWrapper;

import adunit.AdUnit;

public final class AppLovinBannerAd extends AdWrapper {
    public final MaxAdView adView;

    public AppLovinBannerAd(MaxAdView adView, String id, AdUnit adUnit) {
        super(id, adUnit);
        this.adView = adView;
    }

    @Override
    public final void showIn(ViewGroup adContainer) {
        // The container is emptied and the view is detached from its old parent first, because
        // addView throws IllegalStateException when the child still has a parent.
        adContainer.removeAllViews();
        ViewParent parent = adView.getParent();
        if (parent != null && parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }

        adView.setRevenueListener(new DispatchingCallback(this, 11));
        adContainer.setVisibility(View.VISIBLE);
        int width;
        int height;
        // A serverAdSize of 7 gives a fixed 300 by 250 dp box converted to pixels. Any other value
        // gives the full container width and a height of 50 dp.
        if (AppLovinBanner.serverAdSize == 7) {
            width = AppLovinSdkUtils.dpToPx(adContainer.getContext(), 300);
            height = AppLovinSdkUtils.dpToPx(adContainer.getContext(), 250);
        } else {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = AppLovinSdkUtils.dpToPx(adContainer.getContext(), 50);
        }
        adView.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        adContainer.addView(adView);
        adView.setVisibility(View.VISIBLE);
        adView.startAutoRefresh();
    }

    @Override
    public final void destroy() {
        adView.destroy();
    }
}
