/*
 * Passes the SDK ad object, oid and unit straight to FullscreenAd; concrete subclasses provide
 * showAd.
 */
package ads.fullscreen;

import admodel.FullscreenAd;
import adunit.AdUnit;

/**
 * A full-screen AppLovin MAX ad; its revenue events are reported under its oid.
 */
public abstract class AppLovinFullscreenAd extends FullscreenAd {

    public AppLovinFullscreenAd(Object ad, String oid, AdUnit adUnit) {
        super(ad, oid, adUnit);
    }
}
