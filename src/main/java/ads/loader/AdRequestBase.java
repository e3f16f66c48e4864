/*
 * Base for ad loaders that hold an oid, ad unit and listener fixed at construction and report each
 * stage of a load to that listener. show reports the start, notifyError reports the failure with
 * its message, and forwardResult reports the loaded ad. Subclasses that override these must call
 * super, or the listener misses that event.
 */
package ads.loader;

import android.app.Activity;

import androidx.annotation.CallSuper;

import admodel.Ad;

import adunit.AdUnit;

import ads.listener.AdUnitListener;

import kotlin.jvm.internal.Intrinsics;

public abstract class AdRequestBase implements AdLoader {
    public final String oid;
    public final AdUnit adUnit;
    public final AdUnitListener adUnitListener;

    /**
     * All three arguments are checked for null here, so the final fields and the getters never
     * yield null.
     */
    public AdRequestBase(final String oid, final AdUnit adUnit, final AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    @Override
    @CallSuper
    public void show(final Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        adUnitListener.onAdLoadStarted(oid, adUnit);
    }

    @CallSuper
    public void notifyError(final String errorMsg) {
        Intrinsics.checkNotNull(errorMsg, "errorMsg");
        adUnitListener.onAdLoadError(oid, adUnit, errorMsg);
    }

    @Override
    public final String getOid() {
        return oid;
    }

    @Override
    public final AdUnit getAdUnit() {
        return adUnit;
    }

    @CallSuper
    public void forwardResult(final Ad ad) {
        adUnitListener.onAdLoaded(ad);
    }
}
