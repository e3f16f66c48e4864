/*
 * Starts an app-open ad load for the configured unit each time show is called and routes the
 * outcome back through the base request class. A loaded ad is wrapped with this request's oid and
 * ad unit and passed to forwardResult; a failure passes only the error's message text to
 * notifyError. Nothing is presented here, and show returns before either callback runs.
 */
package app.ads.loader;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ads.listener.AdUnitListener;

import ads.loader.AdRequestBase;

import adunit.AdUnit;

import appopen.AppOpenAdWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class AppOpenAdLoader extends AdRequestBase {
    public AppOpenAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
        // Java forces the super call to come first, so these checks run after the base constructor
        // has already taken the arguments.
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
    }

    @Override
    public final void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.show(activity);
        AdRequest build = new AdRequest.Builder().build();
        AppOpenAd.load(activity, adUnit.unitId, build, 1, new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public final void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdRequestBase adRequestBase = AppOpenAdLoader.this;
                String message = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "adError.message");
                adRequestBase.notifyError(message);
            }

            @Override
            public final void onAdLoaded(AppOpenAd appOpenAd) {
                Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
                AdRequestBase adRequestBase = AppOpenAdLoader.this;
                adRequestBase.forwardResult(new AppOpenAdWrapper(appOpenAd, adRequestBase.oid, adRequestBase.adUnit));
            }
        });
    }
}
