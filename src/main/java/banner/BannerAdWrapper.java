/*
 * Wraps a loaded AdMob banner view so it can be moved into a container, shown, and destroyed when
 * done.
 */
package banner;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.google.android.gms.ads.AdView;

import admodel.AdWrapper;
import adunit.AdUnit;

/**
 * A loaded AdMob banner view, moved into the container it is shown in.
 */
public final class BannerAdWrapper extends AdWrapper {
    public final AdView adView;

    public BannerAdWrapper(AdView adView, String oid, AdUnit adUnit) {
        super(oid, adUnit);
        this.adView = adView;
    }

    @Override
    public void showIn(ViewGroup container) {
        container.removeAllViews();
        // A view can have only one parent, so it is taken out of any earlier container; addView
        // would throw otherwise.
        ViewParent parent = adView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(adView);
        }
        container.addView(adView);
        container.setVisibility(View.VISIBLE);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void destroy() {
        adView.destroy();
    }
}
