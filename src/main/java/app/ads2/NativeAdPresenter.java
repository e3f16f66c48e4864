/*
 * Shows ads for one fixed oid and ad unit, and reports each outcome to adUnitListener tagged with
 * that same pair. prepareView binds an inline ad into a container, but a native ad is refused when
 * no template is registered for the oid. tryShow starts a fullscreen ad and forwards its later
 * lifecycle events through an anonymous listener. All three constructor values are final, so one
 * presenter always reports under one placement.
 */
package app.ads2;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Map;

import app.ads.AdHost;
import adunit.AdUnit;
import admodel.AdWrapper;
import admodel.FullscreenAd;
import app.nativead.NativeAdBinder;
import app.nativead.NativeAdTemplate;

import ads.listener.AdUnitListener;
import ads.listener.AdListener;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdPresenter implements AdHost {
    public final String oid;
    public final AdUnit adUnit;
    public final AdUnitListener adUnitListener;

    public NativeAdPresenter(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    @Override
    public final AdWrapper prepareView(ViewGroup container, AdWrapper ad) {
        // A native ad needs a template registered under this presenter's oid; a null registry map
        // is treated the same as a missing entry.
        if (ad instanceof NativeAdBinder) {
            String oid = this.oid;
            Intrinsics.checkNotNullParameter(oid, "oid");
            Map templates = NativeAdTemplate.TemplateRegistry.templates;
            NativeAdTemplate template = templates != null ? (NativeAdTemplate) templates.get(oid) : null;
            if (template == null) {
                adUnitListener.onAdFailedToShow(this.oid, adUnit, "missing AdMobNativeAdOptions");
                // Returning null tells the caller nothing was bound; the failure has already been
                // reported, so onAdShowed is not sent for this call.
                return null;
            }
        }

        // Every non-native ad and every native ad that has a template is bound, and onAdShowed is
        // reported right after.
        ad.showIn(container);
        adUnitListener.onAdShowed(this.oid, adUnit);
        return ad;
    }

    @Override
    public final boolean tryShow(Activity activity, FullscreenAd ad) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Each callback of this listener forwards to adUnitListener with this presenter's oid and
        // ad unit, so fullscreen events are tagged the same way as inline ones.
        ad.showAd(
                activity,
                new AdListener() {
                    @Override
                    public final void onRewardEarned() {
                        NativeAdPresenter self = NativeAdPresenter.this;
                        self.adUnitListener.onRewardEarned(self.oid, self.adUnit);
                    }

                    @Override
                    public final void onAdShown() {
                        NativeAdPresenter self = NativeAdPresenter.this;
                        self.adUnitListener.onAdShowed(self.oid, self.adUnit);
                    }

                    @Override
                    public final void onAdClosed() {
                        NativeAdPresenter self = NativeAdPresenter.this;
                        self.adUnitListener.onAdClosed(self.oid, self.adUnit);
                    }

                    @Override
                    public final void onAdFailedToShow(String reason) {
                        NativeAdPresenter self = NativeAdPresenter.this;
                        self.adUnitListener.onAdFailedToShow(self.oid, self.adUnit, reason);
                    }
                }
        );
        // true is returned as soon as showAd has been called; whether the ad actually appeared is
        // reported later through onAdShown or onAdFailedToShow.
        return true;
    }
}
