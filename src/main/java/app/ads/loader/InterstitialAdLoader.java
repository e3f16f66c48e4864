/*
 * Loads an interstitial ad for the configured unit when show is called and reports back through
 * the base request class. Success wraps the ad with this request's oid and ad unit and passes it
 * to forwardResult. Failure passes the error message to notifyError, and the ad itself is not
 * shown here.
 */
package app.ads.loader;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import ads.listener.AdUnitListener;

import ads.loader.AdRequestBase;

import adunit.AdUnit;

import kotlin.jvm.internal.Intrinsics;

import interstitial.InterstitialAdWrapper;

public final class InterstitialAdLoader extends AdRequestBase {
    public InterstitialAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
        // The base constructor runs first, as Java requires, so these null checks happen only
        // after it has taken the arguments.
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
    }

    @Override
    public final void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.show(activity);
        AdRequest build = new AdRequest.Builder().build();
        // The load is asynchronous: show returns at once, and the callbacks below report the
        // result later with this loader as their target.
        InterstitialAd.load(activity, adUnit.unitId, build, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdRequestBase adRequestBase = InterstitialAdLoader.this;
                String message = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "adError.message");
                adRequestBase.notifyError(message);
            }

            @Override
            public final void onAdLoaded(InterstitialAd interstitialAd) {
                Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
                AdRequestBase adRequestBase = InterstitialAdLoader.this;
                adRequestBase.forwardResult(new InterstitialAdWrapper(interstitialAd, adRequestBase.oid, adRequestBase.adUnit));
            }
        });
    }
}
