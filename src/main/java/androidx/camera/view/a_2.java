package androidx.camera.view;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.ads.rewarded.RewardedInterstitialAdWrapper;
import ads.admob.AdMobProvider;

/**
 * Merged listeners, picked by kind. Kind 7: a rewarded interstitial's paid event goes to the
 * AdMob paid-event hook.
 */
public final class a_2 implements OnPaidEventListener {
    public final Object target;
    public final int kind;

    public a_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        if (kind == 7) {
            RewardedInterstitialAdWrapper wrapper = (RewardedInterstitialAdWrapper) target;
            RewardedInterstitialAd ad = wrapper.rewardedAd;
            ResponseInfo responseInfo = ad.getResponseInfo();
            if (AdMobProvider.paidEventListener != null) {
                AdMobProvider.paidEventListener.invoke(wrapper.oid, adValue, ad, ad.getAdUnitId(),
                        responseInfo != null ? responseInfo.getMediationAdapterClassName() : null);
            }
        }
    }
}
