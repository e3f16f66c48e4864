/*
 * init runs once per application object. It resets the shower and config registries, starts the
 * Google Mobile Ads SDK, registers one AdMob provider built with the native templates, registers
 * the list from slots, and starts the AppLovin SDK last. slots builds the slot list in order, and
 * the cascade and delegating slots point at cached slots by oid or by reference. cache turns one
 * network unit id into a two-level LevelAdCache.
 */
package ads;

import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.admob.AdMobProvider;
import ads.admob.AdapterConfig;
import ads.nativead.AdRevenueLogger;
import ads.nativead.NativeAdWithMedia2Factory;
import ads.nativead.NativeAdWithMedia3Factory;
import ads.nativead.NativeAdWithMedia4Factory;
import ads.nativead.NativeAdWithMedia5Factory;
import ads.nativead.NativeAdWithMedia6Factory;
import ads.nativead.NativeAdWithMediaFactory;
import ads.nativead.NativeAdWithoutMediaFactory;
import adunit.AdUnit;
import app.nativead.NativeAdTemplate;
import app.support.MultiCallback;
import shower.AdShowerRegistry;
import strategy.LoadStrategy;
import strategy.PriorityStrategy;

/**
 * Builds the ad slots the app asks for and registers the AdMob network, once, at start. The
 * table below is the shipped ad configuration: each cached slot has two tiers, a high-floor unit
 * (level 1) tried first and the default unit (level 0) tried when the first comes up short.
 */
public final class AdBootstrap {
    // Google's public test units; the stand-in SDK fills any id.
    public static final String INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String REWARDED = "ca-app-pub-3940256099942544/5224354917";
    public static final String APP_OPEN = "ca-app-pub-3940256099942544/9257395921";
    public static final String NATIVE = "ca-app-pub-3940256099942544/2247696110";

    /**
     * Format codes as listed in AdUnit; this table uses only 0, 1, 3 and 4.
     */
    public static final int INTERSTITIAL_FORMAT = 0;
    public static final int REWARDED_FORMAT = 1;
    public static final int APP_OPEN_FORMAT = 3;
    public static final int NATIVE_FORMAT = 4;

    /**
     * Passed only to the splash slot's PriorityStrategy.
     */
    public static final long SPLASH_FIRST_TIMEOUT_MILLIS = 3000;

    /** The application the slots were registered for; a new application (a new process) starts afresh. */
    public static Context started;

    /**
     * Compares by identity, so a second call from any component of the same process returns at
     * once.
     */
    public static void init(Context context) {
        Context app = context.getApplicationContext();
        if (started == app) {
            return;
        }
        started = app;
        // Both registries are static, so they are emptied before filling; otherwise a run with a
        // new application object would register every slot twice.
        AdShowerRegistry.factories.clear();
        AdConfigRegistry.configs.clear();
        MobileAds.initialize(context);
        // One provider serves all slots, and its template map uses keys equal to the native slot
        // oids built in slots.
        AdShowerRegistry.factories.add(new AdMobProvider(new AdapterConfig(templates(), AdRevenueLogger.instance)));
        AdConfigRegistry.configs.addAll(slots());
        // MainActivity loads its slots once AppLovin reports ready (AdGlobals.listener).
        AppLovinSdk.getInstance(context).initializeSdk(new MultiCallback(7));
    }

    /**
     * Each key matches a native slot oid, e.g. native3. native and native2 keep separate keys even
     * though native2 delegates to the native cache.
     */
    public static Map<String, NativeAdTemplate> templates() {
        Map<String, NativeAdTemplate> templates = new HashMap<>();
        templates.put("native", new NativeAdWithMediaFactory());
        templates.put("native2", new NativeAdWithMedia2Factory());
        templates.put("native3", new NativeAdWithMedia3Factory());
        templates.put("native4", new NativeAdWithMedia4Factory());
        templates.put("native5", new NativeAdWithMedia5Factory());
        templates.put("native6", new NativeAdWithMedia6Factory());
        templates.put("native_banner", new NativeAdWithoutMediaFactory());
        return templates;
    }

    public static List<AdSource> slots() {
        List<AdSource> slots = new ArrayList<>();
        // Held in a variable because the apply slot delegates to this same cache object.
        LevelAdCache splash = cache("splash", INTERSTITIAL_FORMAT, INTERSTITIAL, 1, true, new PriorityStrategy(SPLASH_FIRST_TIMEOUT_MILLIS));
        // Cache size 2 is the only size above 1 in the table, and native2 delegates to this
        // object.
        LevelAdCache nativeCache = cache("native", NATIVE_FORMAT, NATIVE, 2, false, new LoadStrategy());
        slots.add(splash);
        slots.add(cache("app_open_ad", APP_OPEN_FORMAT, APP_OPEN, 1, true, new LoadStrategy()));
        // The app-open slot falls back to the splash interstitial when no app-open ad loads.
        slots.add(new CascadeAd("app_open", Arrays.asList("app_open_ad", "splash"), true));
        slots.add(new DelegatingAd("apply", splash, true));
        slots.add(cache("general_rewarded", REWARDED_FORMAT, REWARDED, 1, true, new LoadStrategy()));
        slots.add(nativeCache);
        slots.add(new DelegatingAd("native2", nativeCache, false));
        // Each remaining native oid gets its own one-ad cache, e.g. native_banner with units
        // native_banner_high and native_banner_default.
        for (String oid : Arrays.asList("native3", "native4", "native5", "native6", "native_banner")) {
            slots.add(cache(oid, NATIVE_FORMAT, NATIVE, 1, false, new LoadStrategy()));
        }
        return slots;
    }

    public static LevelAdCache cache(String oid, int format, String unitId, int cacheSize, boolean fullscreen, LoadStrategy strategy) {
        // Index 0 holds the level-1 unit and index 1 the level-0 unit. Both use the same network
        // unit id and differ only in id and level, e.g. splash_high and splash_default.
        List<List<AdUnit>> levels = Arrays.asList(
                Arrays.asList(new AdUnit(oid, oid + "_high", unitId, "AdMob", format, 1, true)),
                Arrays.asList(new AdUnit(oid, oid + "_default", unitId, "AdMob", format, 0, true)));
        return new LevelAdCache(oid, levels, false, cacheSize, strategy, fullscreen, false);
    }
}
