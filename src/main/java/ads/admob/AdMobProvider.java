/*
 * Builds AdMob ad loaders and native presenters for ad units, and picks the loader class from the
 * unit's integer format code. The constructor stores an AdapterConfig in static state: its
 * template map goes into NativeAdTemplate.TemplateRegistry, which createAdapter reads for format
 * 4, and its paid-event callback goes into paidEventListener. Because both fields are static,
 * every instance sees whatever the most recent constructor stored, so construct the provider
 * before asking it for adapters.
 */
package ads.admob;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.AdValue;

import java.util.List;
import java.util.Map;

import kotlin.Unit;

import app.ads.loader.AppOpenAdLoader;
import app.ads.loader.BannerAdLoader;
import app.ads.loader.InterstitialAdLoader;
import app.ads.loader.NativeAdLoader;
import app.ads.loader.RewardedAdLoader;
import app.ads.loader.RewardedInterstitialAdLoader;
import ads.loader.AdLoader;
import ads.loader.AdRequestStarter;
import app.ads.AdHost;
import app.ads2.NativeAdPresenter;
import app.nativead.NativeAdTemplate;
import ads.listener.AdUnitListener;
import shower.AdShowerFactory;
import adunit.AdUnit;
import app.util3.ActivityLaunchers;
import kotlin.jvm.functions.Function5;

public final class AdMobProvider implements AdShowerFactory {
    /** The AdMob paid-event hook: (oid, value, sdk ad, ad unit id, mediation adapter class). */
    public static Function5<String, AdValue, Object, String, String, Unit> paidEventListener;
    /**
     * Format codes for which createNativeAd returns a presenter; a unit with any other code, such
     * as 5, gets null.
     */
    public static final List<Integer> SUPPORTED_FORMATS = ActivityLaunchers.listOfElements(new Integer[]{2, 0, 1, 3, 4, 6});

    public AdMobProvider(AdapterConfig adapterConfig) {
        // This runs on every construction, even with a null map; a null map leaves native loaders
        // without a template.
        NativeAdTemplate.TemplateRegistry.templates = adapterConfig.adapters;
        Function5<String, AdValue, Object, String, String, Unit> errorHandler = adapterConfig.listener;
        // A null callback keeps whatever listener an earlier provider stored, so the hook is never
        // cleared here.
        if (errorHandler != null) {
            paidEventListener = errorHandler;
        }
    }

    @Override
    public AdLoader createAdapter(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");

        switch (adUnit.format) {
            case 0:
                return new InterstitialAdLoader(oid, adUnit, adUnitListener);
            case 1:
                return new RewardedAdLoader(oid, adUnit, adUnitListener);
            case 2:
                return new BannerAdLoader(oid, adUnit, adUnitListener);
            case 3:
                return new AppOpenAdLoader(oid, adUnit, adUnitListener);
            case 4:
                // Templates are keyed by oid; with no registry or no entry for this oid, the
                // native loader receives null.
                NativeAdTemplate nativeAdTemplate = null;
                Map<String, ? extends NativeAdTemplate> adapters = NativeAdTemplate.TemplateRegistry.templates;
                if (adapters != null) {
                    nativeAdTemplate = adapters.get(oid);
                }
                return new NativeAdLoader(oid, adUnit, adUnitListener, nativeAdTemplate);
            case 6:
                return new RewardedInterstitialAdLoader(oid, adUnit, adUnitListener);
            default:
                // Any code not handled above, for example 5, falls back to a generic request
                // starter labelled with this provider's name.
                return new AdRequestStarter("AdMob", oid, adUnit, adUnitListener);
        }
    }

    @Override
    public AdHost createNativeAd(String oid, AdUnit adUnit, AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");

        return SUPPORTED_FORMATS.contains(Integer.valueOf(adUnit.format))
                ? new NativeAdPresenter(oid, adUnit, adUnitListener)
                : null;
    }

    @Override
    public String getName() {
        return "AdMob";
    }
}
