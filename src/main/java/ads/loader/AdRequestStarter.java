/*
 * Ad loader whose show only posts a DispatchRunnable built from this loader to the main thread.
 * The real work therefore runs later on the main looper, whatever thread called show.
 */
package ads.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import d4.DispatchRunnable;

import adunit.AdUnit;

import ads.listener.AdUnitListener;

import kotlin.jvm.internal.Intrinsics;

public final class AdRequestStarter implements AdLoader {
    /**
     * Shared by every instance and bound to the main looper when the class is first loaded.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final String adKey;
    public final String oid;
    public final AdUnit adUnit;
    public final AdUnitListener adUnitListener;

    /**
     * adKey is stored as given, without the null check the other three arguments get.
     */
    public AdRequestStarter(final String adKey, final String oid,
                            final AdUnit adUnit, final AdUnitListener adUnitListener) {
        Intrinsics.checkNotNullParameter(oid, "oid");
        Intrinsics.checkNotNullParameter(adUnit, "adUnit");
        Intrinsics.checkNotNullParameter(adUnitListener, "adUnitListener");
        this.adKey = adKey;
        this.oid = oid;
        this.adUnit = adUnit;
        this.adUnitListener = adUnitListener;
    }

    @Override
    public final void show(final Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");

        mainHandler.post(new DispatchRunnable(this, 4));
    }

    @Override
    public final String getOid() {
        return oid;
    }

    @Override
    public final AdUnit getAdUnit() {
        return adUnit;
    }
}
