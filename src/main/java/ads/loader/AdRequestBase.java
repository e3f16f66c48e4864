package ads.loader;

import android.app.Activity;

import androidx.annotation.CallSuper;

import admodel.Ad;

import adunit.AdUnit;

import ads.listener.AdUnitListener;

import checks.Preconditions;

/**
 * Base for ad requests that report every outcome to one listener, always tagged with this
 * request's oid and ad unit.
 */
public abstract class AdRequestBase implements AdLoader {
    public final String oid;
    public final AdUnit adUnit;
    public final AdUnitListener adUnitListener;

    public AdRequestBase(final String oid, final AdUnit adUnit, final AdUnitListener adUnitListener) {
        checks.Preconditions.checkNotNullParameters(oid, "oid", adUnit, "adUnit", adUnitListener, "adUnitListener");
        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    @Override
    @CallSuper
    public void show(final Activity activity) {
        Preconditions.checkNotNull(activity, "activity");
        adUnitListener.onAdLoadStarted(oid, adUnit);
    }

    @CallSuper
    public void notifyError(final String errorMsg) {
        Preconditions.checkNotNull(errorMsg, "errorMsg");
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
