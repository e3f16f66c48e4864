/*
 * Creates a banner ad view for the configured unit on each show call and starts its load. On
 * success it hands that view, wrapped with the oid and ad unit, to forwardResult; a failure passes
 * the error message to notifyError. The view is built hidden and is never attached to a layout
 * here, so whoever receives the wrapper must add it and make it visible.
 */
package app.ads.loader;

import android.view.View;
import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

import ads.listener.AdUnitListener;

import ads.loader.AdRequestBase;

import adunit.AdUnit;

import banner.BannerAdWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class BannerAdLoader extends AdRequestBase {
    public BannerAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        super(oid, adUnit, adUnitListener);
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
    }

    @Override
    public final void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.show(activity);
        // Each call builds a fresh view from the application context, so the view keeps no
        // reference to the activity.
        AdView adView = new AdView(activity.getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(adUnit.unitId);
        adView.setVisibility(View.GONE);
        adView.setAdListener(new AdListener() {
            // Guards the success path: only the first onAdLoaded for this view reaches
            // forwardResult, and later ones return early.
            public boolean handled;

            @Override // com.google.android.gms.ads.AdListener
            public final void onAdLoaded() {
                if (this.handled) {
                    return;
                }
                this.handled = true;
                AdRequestBase adRequestBase = BannerAdLoader.this;
                adRequestBase.forwardResult(new BannerAdWrapper(adView, adRequestBase.oid, adRequestBase.adUnit));
            }

            @Override // com.google.android.gms.ads.AdListener
            public final void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdRequestBase adRequestBase = BannerAdLoader.this;
                String message = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "adError.message");
                adRequestBase.notifyError(message);
            }
        });
        // The load starts only after the listener is in place, so no callback can fire unobserved.
        adView.loadAd(new AdRequest.Builder().build());
    }
}
