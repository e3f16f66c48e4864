/*
 * Requests a native ad for the configured unit, but only when a template was supplied; without
 * one, show reports an error and sends nothing. Failures come through an AdListener and go to
 * notifyError. Loaded ads go to a NativeAdListener that receives this loader, so the success path
 * is handled there rather than in this class.
 */
package app.ads.loader;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAdOptions;

import ads.listener.AdUnitListener;

import ads.loader.AdRequestBase;

import adunit.AdUnit;

import kotlin.jvm.internal.Intrinsics;

import nativelistener.NativeAdListener;

import app.nativead.NativeAdTemplate;

public final class NativeAdLoader extends AdRequestBase {
    /**
     * Nullable: the constructor accepts null here without a check, and show turns a null template
     * into a configuration error.
     */
    public final NativeAdTemplate options;

    public NativeAdLoader(String oid, AdUnit adUnit, AdUnitListener adUnitListener, NativeAdTemplate options) {
        super(oid, adUnit, adUnitListener);
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
        this.options = options;
    }

    @Override
    public final void show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        super.show(activity);
        NativeAdTemplate nativeAdTemplate = this.options;
        // Checked after super.show, so the base step still runs even when the request is abandoned
        // for lack of options.
        if (nativeAdTemplate == null) {
            notifyError("options must be configured");
            return;
        }
        // The builder is tied to the activity passed to show and to the unit's ID.
        AdLoader.Builder builder = new AdLoader.Builder(activity, adUnit.unitId);
        // The configured values are read, but fixed values are applied.
        VideoOptions.Builder videoOptionsBuilder = new VideoOptions.Builder();
        nativeAdTemplate.isStartMuted();
        VideoOptions build = videoOptionsBuilder.setStartMuted(false).build();
        NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder().setVideoOptions(build);
        nativeAdTemplate.isReturnUrlsForImageAssets();
        optionsBuilder = optionsBuilder.setReturnUrlsForImageAssets(false);
        nativeAdTemplate.getMediaAspectRatio();
        optionsBuilder = optionsBuilder.setMediaAspectRatio(0);
        nativeAdTemplate.isRequestMultipleImages();
        optionsBuilder = optionsBuilder.setRequestMultipleImages(false);
        nativeAdTemplate.getAdChoicesPlacement();
        NativeAdOptions build2 = optionsBuilder.setAdChoicesPlacement(1).build();
        // One chain attaches the built options and the failure listener, registers
        // NativeAdListener for successful loads, builds the loader and immediately starts a single
        // load with a default request.
        builder.withNativeAdOptions(build2).withAdListener(new AdListener() {
            @Override // com.google.android.gms.ads.AdListener
            public final void onAdFailedToLoad(LoadAdError adError) {
                Intrinsics.checkNotNullParameter(adError, "adError");
                AdRequestBase adRequestBase = NativeAdLoader.this;
                String message = adError.getMessage();
                Intrinsics.checkNotNullExpressionValue(message, "adError.message");
                adRequestBase.notifyError(message);
            }
        }).forNativeAd(new NativeAdListener(this)).build().loadAd(new AdRequest.Builder().build());
    }
}
