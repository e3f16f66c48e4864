/*
 * Turns an ad-loaded callback into an on-screen ad for the request in requestHolder. It reads the
 * container, listener and activity through weak references, so a closed screen is simply skipped.
 * The other callbacks only check their arguments.
 */
package app.ads;

import ads.nativead.AdGlobals;
import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import ads.AdConfigRegistry;
import ads.listener.AdListener2;
import kotlin.jvm.internal.Intrinsics;

public final class AdEventListener implements AdListener2 {
    /**
     * Its weak references can be cleared by garbage collection, so every get() here may return
     * null.
     */
    public final AdRequest2 requestHolder;

    public AdEventListener(AdRequest2 requestHolder) {
        this.requestHolder = requestHolder;
    }

    @Override public final void onAdLoaded(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
        ViewGroup viewGroup = requestHolder.viewRef.get();
        if (viewGroup == null) {
            return;
        }

        // A cleared container reference means nothing is shown. A container still referenced but
        // detached from the window is off screen, so the ad stays unshown and is only logged in
        // debug mode.
        if (viewGroup.isAttachedToWindow()) {
            if (AdGlobals.debug) {
                Log.i(AdGlobals.tag, "------------ " + oid + " loaded, show --------------");
            }
            AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
            // The view is created before show runs. The listener passed here may be null if it was
            // cleared. Show is skipped once the activity is gone.
            registry.createView(viewGroup, oid, requestHolder.listenerRef.get(), null);
            Activity act = requestHolder.activityRef.get();
            if (act != null) {
                registry.show(act, oid, null);
            }
        } else if (AdGlobals.debug) {
            Log.i(AdGlobals.tag, "------------ " + oid + " loaded, view inactive --------------");
        }
    }

    @Override public final void onAdLoadError(String oid, String e) {
        AdListener2.AdListenerKt.checkArgs(oid, e);
    }

    @Override public final void onAdLoadStarted(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
    }

    @Override public final void onAdShowed(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
    }

    @Override public final void onAdFailedToShow(String oid, String e) {
        Intrinsics.checkNotNull(oid, "oid");
    }

    @Override public final void onRewardEarned(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
    }

    @Override public final void onAdClosed(String oid) {
        Intrinsics.checkNotNull(oid, "oid");
    }
}
