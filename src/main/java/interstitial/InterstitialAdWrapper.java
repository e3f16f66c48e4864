/*
 * Shows a loaded interstitial as a full-screen ad. Both callbacks are attached before show is
 * called, so events raised while the ad is up reach the listener and the revenue hook.
 */
package interstitial;

import android.app.Activity;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import admodel.FullscreenAd;
import ads.listener.AdListener;
import adunit.AdUnit;
import app.ads.rewarded.RewardedCallback;
import ads.admob.AdMobProvider;

public final class InterstitialAdWrapper extends FullscreenAd {
    public final InterstitialAd interstitialAd;

    public InterstitialAdWrapper(InterstitialAd interstitialAd, String oid, AdUnit adUnit) {
        super(interstitialAd, oid, adUnit);
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void showAd(Activity activity, AdListener listener) {
        interstitialAd.setFullScreenContentCallback(new RewardedCallback(listener));
        // The provider's static listener is read at event time and skipped if unset; a missing
        // response info passes a null adapter class name.
        interstitialAd.setOnPaidEventListener(adValue -> {
            ResponseInfo responseInfo = interstitialAd.getResponseInfo();
            if (AdMobProvider.paidEventListener != null) {
                AdMobProvider.paidEventListener.invoke(oid, adValue, interstitialAd, interstitialAd.getAdUnitId(),
                        responseInfo != null ? responseInfo.getMediationAdapterClassName() : null);
            }
        });
        interstitialAd.show(activity);
    }
}
