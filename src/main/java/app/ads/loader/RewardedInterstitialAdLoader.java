/*
 * Loads a rewarded interstitial ad for the configured unit on each show call and returns the
 * result through the base request class. The loaded ad is wrapped with this request's oid and ad
 * unit for forwardResult. On failure only the error's message reaches notifyError, so its code and
 * other details are not passed on.
 */
package app.ads.loader;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import ads.listener.AdUnitListener;

import ads.loader.AdRequestBase;

import adunit.AdUnit;

import kotlin.jvm.internal.Intrinsics;

import app.ads.rewarded.RewardedInterstitialAdWrapper;

public final class RewardedInterstitialAdLoader extends AdRequestBase {
    public RewardedInterstitialAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
        // Because Java requires super to come first, these null checks run only after the base
        // constructor has received its arguments.
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
    }

    @Override
    public final void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.show(activity);
        AdRequest build = new AdRequest.Builder().build();
        // The request carries no extra settings; show returns immediately, and the callbacks below
        // deliver the outcome later through the outer loader instance.
        RewardedInterstitialAd.load(activity, adUnit.unitId, build, new RewardedInterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdRequestBase adRequestBase = RewardedInterstitialAdLoader.this;
                String message = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "adError.message");
                adRequestBase.notifyError(message);
            }

            @Override
            public final void onAdLoaded(RewardedInterstitialAd rewardedInterstitialAd) {
                Intrinsics.checkNotNullParameter(rewardedInterstitialAd, "rewardedInterstitialAd");
                AdRequestBase adRequestBase = RewardedInterstitialAdLoader.this;
                adRequestBase.forwardResult(new RewardedInterstitialAdWrapper(rewardedInterstitialAd, adRequestBase.oid, adRequestBase.adUnit));
            }
        });
    }
}
