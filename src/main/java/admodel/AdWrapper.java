/*
 * Adds a show-into-container step to Ad. As a DestroyableAd, each subclass must provide destroy,
 * which AdQueue calls on expiry.
 */
package admodel;

import android.view.ViewGroup;

import adunit.AdUnit;

/**
 * An ad shown inside a container view (banner or native).
 */
public abstract class AdWrapper extends Ad implements DestroyableAd {

    public AdWrapper(String oid, AdUnit unit) {
        super(oid, unit);
    }

    public abstract void showIn(ViewGroup container);

    public void setDelegateOid(String delegateOid) {
    }
}
