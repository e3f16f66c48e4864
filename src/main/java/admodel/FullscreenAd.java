/*
 * Keeps the network's ad object untyped beside the slot data; subclasses cast it and show it,
 * reporting to the given AdListener.
 */
package admodel;

import android.app.Activity;

import ads.listener.AdListener;
import adunit.AdUnit;

/**
 * An ad shown over the activity (interstitial, rewarded, app open).
 */
public abstract class FullscreenAd extends Ad {
    public final Object ad;

    public FullscreenAd(Object ad, String oid, AdUnit unit) {
        super(oid, unit);
        this.ad = ad;
    }

    public abstract void showAd(Activity activity, AdListener listener);
}
