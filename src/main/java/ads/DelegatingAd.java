/*
 * Exposes another ad source under its own oid. Load, isLoading and isAvailable go straight to the
 * delegate. Show and showIn take the delegate's cached ad, relabel it with this oid, and present
 * it through a shower from openShower. Two listeners connect the layers. One, attached to the
 * delegate, re-raises its load errors, loads and shows. The other, adShowListener, receives the
 * shower's unit events, re-raises them and calls refill after a show or a close so that a fresh ad
 * is loaded.
 */
package ads;

import ads.nativead.AdGlobals;
import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import app.ads.AdHost;
import app.timing.TimedShowDelegate;

import ads.listener.AdListener2;
import ads.listener.AdUnitListener;

import admodel.Ad;
import admodel.AdWrapper;
import admodel.FullscreenAd;
import adunit.AdUnit;
import kotlin.jvm.internal.Intrinsics;

public final class DelegatingAd extends BaseAd {
    /**
     * Handed to each shower opened here; closes, rewards and show failures reach this wrapper's
     * listeners only through it.
     */
    public final AdUnitListener adShowListener;
    public final AdSource delegate;
    public final boolean fullscreen;
    private final AdListener2 delegateListener;

    // Reloads through the delegate after an ad was consumed, if an activity is still around.
    public static final void refill(DelegatingAd delegatingAd) {
        // The activity is set only by show(); load() and showIn() never store one, so a wrapper
        // used only for embedded ads does not refill.
        Activity activity = delegatingAd.getActivity();
        if (activity != null) {
            if (AdGlobals.debug) {
                Log.d(AdGlobals.tag, delegatingAd.getOid() + " --- refill scene ---");
            }
            // Reloads through this wrapper's load, which only forwards to the delegate and does
            // not store the activity.
            delegatingAd.load(activity);
        }
    }

    public DelegatingAd(String str, AdSource adSource, boolean z) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "oid");
        this.delegate = adSource;
        this.fullscreen = z;

        // Attached to the delegate and also kept in a field, since the delegate holds it only
        // weakly.
        AdListener2 adListener = new AdListener2() {

            @Override
            public final void onAdLoadError(String str, String str2) {
                Intrinsics.checkNotNullParameter(str, "oid");
                Intrinsics.checkNotNullParameter(str2, "errorMsg");
                DelegatingAd.this.notifyError(str2);
            }

            // Load-started, show-failure, reward and close events from the delegate are ignored;
            // for this wrapper, the shower's listener reports the show-side events instead.
            @Override
            public final void onAdLoadStarted(String str) {
                Intrinsics.checkNotNullParameter(str, "oid");
            }

            @Override
            public final void onAdLoaded(String str) {
                Intrinsics.checkNotNullParameter(str, "oid");
                DelegatingAd.this.notifyLoaded();
            }

            @Override
            public final void onAdShowed(String str) {
                Intrinsics.checkNotNullParameter(str, "oid");
                DelegatingAd.this.notifyShowed();
            }

            @Override
            public final void onAdFailedToShow(String str, String str2) {
                Intrinsics.checkNotNullParameter(str, "oid");
            }

            @Override
            public final void onRewardEarned(String str) {
                Intrinsics.checkNotNullParameter(str, "oid");
            }

            @Override
            public final void onAdClosed(String str) {
                Intrinsics.checkNotNullParameter(str, "oid");
            }
        };

        this.adShowListener = new AdUnitListener() {

            @Override
            public final void onAdShowed(String str, AdUnit adUnit) {
                Intrinsics.checkNotNullParameter(str, "oid");
                Intrinsics.checkNotNullParameter(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logAdShowed(str, adUnit);
                // Reports the show first, then reloads through the delegate for the next request.
                DelegatingAd.this.notifyShowed();
                refill(DelegatingAd.this);
            }

            @Override
            @CallSuper
            public final void onAdLoaded(Ad ad) {
                // Load events from the shower are only logged and not re-raised; this wrapper's
                // load state comes from the delegate listener.
                AdUnitListener.AdUnitListenerKt.logAdLoaded(ad);
            }

            @Override
            public final void onAdClosed(String str, AdUnit adUnit) {
                Intrinsics.checkNotNullParameter(str, "oid");
                Intrinsics.checkNotNullParameter(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logAdClosed(str, adUnit);
                DelegatingAd.this.notifyClosed();
                // A close also calls refill, independently of the refill made on show.
                refill(DelegatingAd.this);
            }

            @Override
            public final void onRewardEarned(String str, AdUnit adUnit) {
                Intrinsics.checkNotNullParameter(str, "oid");
                Intrinsics.checkNotNullParameter(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logRewardEarned(str, adUnit);
                DelegatingAd.this.notifyRewardEarned();
            }

            @Override
            @CallSuper
            public final void onAdLoadStarted(String str, AdUnit adUnit) {
                AdUnitListener.AdUnitListenerKt.logAdLoadStarted(str, adUnit);
            }

            @Override
            public final void onAdFailedToShow(String str, AdUnit adUnit, String str2) {
                Intrinsics.checkNotNullParameter(str, "oid");
                Intrinsics.checkNotNullParameter(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logAdFailedToShow(str, adUnit, str2);
                DelegatingAd.this.notifyShowFailed(str2);
            }

            @Override
            @CallSuper
            public final void onAdLoadError(String str, AdUnit adUnit, String str2) {
                AdUnitListener.AdUnitListenerKt.logAdLoadError(str, adUnit, str2);
            }
        };
        this.delegateListener = adListener;
        // Registered last, after both listeners exist; the delegate reaches this wrapper only
        // through this listener.
        adSource.addListener(adListener);
    }

    @Override
    public final boolean load(Activity activity) {
        boolean load;
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (AdGlobals.debug) {
            Log.d(AdGlobals.tag, getOid() + " load delegating to " + this.delegate.getOid());
        }
        load = this.delegate.load(activity);
        return load;
    }

    @Override
    public final AdUnit show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // getFullscreenAd and openShower report their own show failures, so the early returns need
        // no further notification.
        FullscreenAd fullscreenAd = getFullscreenAd();
        if (fullscreenAd == null) {
            return null;
        }
        AdHost openShower = openShower(getOid(), fullscreenAd.unit, this.adShowListener);
        if (openShower == null) {
            return null;
        }
        // Stored before tryShow, so a refill triggered by the shower's callbacks finds the
        // activity.
        setActivity(activity);
        if (AdGlobals.debug) {
            Log.d(AdGlobals.tag, getOid() + " show ad from " + this.delegate.getOid());
        }
        ((TimedShowDelegate) openShower).tryShow(activity, fullscreenAd);
        // Returns the unit of the ad that was passed to tryShow.
        AdUnit adUnit = fullscreenAd.unit;
        return adUnit;
    }

    @Override
    public final Ad getCachedAd() {
        Ad cachedAd = this.delegate.getCachedAd();
        if (cachedAd == null) {
            return null;
        }
        // Sets the oid on the object the delegate returned, not on a copy, so that object now
        // carries this wrapper's oid for anyone else holding it too.
        cachedAd.setOid(getOid());
        return cachedAd;
    }

    @Override
    public final AdWrapper showIn(ViewGroup viewGroup) {
        AdWrapper embeddedAd = getEmbeddedAd();
        if (embeddedAd == null) {
            return null;
        }
        AdHost openShower = openShower(getOid(), embeddedAd.unit, this.adShowListener);
        if (openShower == null) {
            return null;
        }
        if (AdGlobals.debug) {
            Log.d(AdGlobals.tag, getOid() + " show ad from " + this.delegate.getOid());
        }
        // Unlike show(), no activity is stored here, so closes from an embedded ad refill only if
        // an earlier show() stored one.
        return ((TimedShowDelegate) openShower).prepareView(viewGroup, embeddedAd);
    }

    @Override
    public final boolean isLoading(String str) {
        // The position is forwarded unchanged; this wrapper keeps no loading state of its own.
        return this.delegate.isLoading(str);
    }

    @Override
    public final boolean isAvailable(String str) {
        return this.delegate.isAvailable(str);
    }

    @Override
    public final boolean isFullscreen() {
        // Fixed at construction and independent of the delegate's own isFullscreen.
        return this.fullscreen;
    }
}
