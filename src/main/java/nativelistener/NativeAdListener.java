/*
 * Wraps each loaded native ad in a NativeAdBinder that carries the request's oid and ad unit, and
 * passes it back through the request's forwardResult.
 */
package nativelistener;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.loader.AdRequestBase;
import app.nativead.NativeAdBinder;

public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final AdRequestBase request;

    public NativeAdListener(AdRequestBase request) {
        this.request = request;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        request.forwardResult(new NativeAdBinder(nativeAd, request.oid, request.adUnit));
    }
}
