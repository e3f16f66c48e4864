/*
 * Shows a loaded app open ad. Before showing, it routes the ad's full-screen events to the given
 * listener through RewardedCallback, and it reports each paid event to the shared AdMobProvider
 * listener with oid and the mediation adapter name.
 */
package appopen;

import android.app.Activity;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import admodel.FullscreenAd;
import ads.listener.AdListener;
import adunit.AdUnit;
import app.ads.rewarded.RewardedCallback;
import ads.admob.AdMobProvider;

public final class AppOpenAdWrapper extends FullscreenAd {
    public final AppOpenAd appOpenAd;

    public AppOpenAdWrapper(AppOpenAd appOpenAd, String oid, AdUnit adUnit) {
        super(appOpenAd, oid, adUnit);
        this.appOpenAd = appOpenAd;
    }

    @Override
    public void showAd(Activity activity, AdListener listener) {
        appOpenAd.setFullScreenContentCallback(new RewardedCallback(listener));
        appOpenAd.setOnPaidEventListener(adValue -> {
            ResponseInfo responseInfo = appOpenAd.getResponseInfo();
            // The static listener is read when a paid event arrives, so one set after showing
            // still gets it; with none set, the event is dropped.
            if (AdMobProvider.paidEventListener != null) {
                AdMobProvider.paidEventListener.invoke(oid, adValue, appOpenAd, appOpenAd.getAdUnitId(),
                        responseInfo != null ? responseInfo.getMediationAdapterClassName() : null);
            }
        });
        appOpenAd.show(activity);
    }
}
