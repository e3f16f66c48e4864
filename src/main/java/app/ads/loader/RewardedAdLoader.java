/*
 * Loads a rewarded ad for the configured unit whenever show is called. A successful result is
 * wrapped with this request's oid and ad unit and passed to forwardResult, and a failure's message
 * is passed to notifyError. Presenting the ad and granting any reward are left to whoever receives
 * the wrapper.
 */
package app.ads.loader;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import ads.listener.AdUnitListener;

import ads.loader.AdRequestBase;

import adunit.AdUnit;

import kotlin.jvm.internal.Intrinsics;

import app.ads.rewarded.RewardedAdWrapper;

public final class RewardedAdLoader extends AdRequestBase {
    public RewardedAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
        // These checks follow the super call, which Java requires to come first, so the base
        // constructor sees the arguments before they are checked.
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
    }

    @Override
    public final void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.show(activity);
        AdRequest build = new AdRequest.Builder().build();
        RewardedAd.load(activity, adUnit.unitId, build, new RewardedAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdRequestBase adRequestBase = RewardedAdLoader.this;
                String message = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "adError.message");
                adRequestBase.notifyError(message);
            }

            @Override
            public final void onAdLoaded(RewardedAd rewardedAd) {
                // Each show call issues its own request and each success builds a new wrapper, so
                // repeated calls can deliver several wrappers.
                Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
                AdRequestBase adRequestBase = RewardedAdLoader.this;
                adRequestBase.forwardResult(new RewardedAdWrapper(rewardedAd, adRequestBase.oid, adRequestBase.adUnit));
            }
        });
    }
}
