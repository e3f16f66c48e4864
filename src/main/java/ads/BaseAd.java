/*
 * Shared base for ad sources: it keeps the oid, a weakly held listener list and a weakly held
 * activity, and turns load and show events into calls on every live listener. Each notify method
 * first prunes collected listeners, then iterates a fresh snapshot. Subclasses supply loading and
 * the cached ad. getFullscreenAd, getEmbeddedAd and openShower check that ad and pick a shower,
 * and report a show failure themselves whenever they return null.
 */
package ads;

import android.app.Activity;

import androidx.annotation.CallSuper;

import app.ads.AdHost;
import app.timing.TimedShowDelegate;

import ads.listener.AdListener2;
import ads.listener.AdUnitListener;
import ads.listener.LoggingAdListener;

import shower.AdShowerFactory;
import shower.AdShowerRegistry;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import admodel.Ad;
import admodel.AdWrapper;
import admodel.FullscreenAd;
import adunit.AdUnit;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseAd implements AdSource {
    /**
     * Held weakly, so a listener nobody else references can be collected and then silently stops
     * receiving events; entries are kept unique by equals.
     */
    public final ArrayList<WeakReference<AdListener2>> listeners;
    public WeakReference<Activity> activityRef;
    public final String oid;

    public BaseAd(String str) {
        Intrinsics.checkNotNullParameter(str, "oid");
        this.oid = str;
        this.listeners = new ArrayList<>();
        // Each instance starts with the logging listener, which clear() and clearListeners()
        // remove as well.
        addListener(LoggingAdListener.INSTANCE);
    }

    // Drops cleared references and returns the listeners that are still alive.
    public final List<AdListener2> liveListeners(ArrayList<WeakReference<AdListener2>> arrayList) {
        // The prune mutates the list passed in; the returned list is a separate strong copy, so
        // changes to the registered list during notification do not affect the loop.
        CollectionsKt.removeAll(arrayList, ClearedRefPredicate.INSTANCE);
        ArrayList arrayList2 = new ArrayList();
        Iterator<WeakReference<AdListener2>> iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            AdListener2 component1 = iterator.next().get();
            if (component1 != null) {
                arrayList2.add(component1);
            }
        }
        return arrayList2;
    }

    @Override
    public final String getOid() {
        return this.oid;
    }

    /**
     * Overrides must call super so that the listeners and the activity reference are dropped.
     */
    @Override
    @CallSuper
    public void clear() {
        this.listeners.clear();
        this.activityRef = null;
    }

    @Override
    public final void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public final void addListener(AdListener2 adListener) {
        boolean z;
        Intrinsics.checkNotNullParameter(adListener, "listener");
        ArrayList<WeakReference<AdListener2>> arrayList = this.listeners;
        // An empty list skips the duplicate scan; otherwise z becomes false as soon as an entry's
        // referent equals the new listener, so adding the same listener twice leaves one entry.
        if (!(arrayList instanceof Collection) || !arrayList.isEmpty()) {
            Iterator<WeakReference<AdListener2>> it = arrayList.iterator();
            while (true) {
                if (it.hasNext()) {
                    if (Intrinsics.areEqual(it.next().get(), adListener)) {
                        z = false;
                        break;
                    }
                } else {
                    z = true;
                    break;
                }
            }
            if (!z) {
                return;
            }
        }
        this.listeners.add(new WeakReference<>(adListener));
    }

    @Override
    public final void removeListener(AdListener2 adListener) {
        Intrinsics.checkNotNullParameter(adListener, "listener");
        // Removes every entry whose referent equals the listener; entries already collected do not
        // match, because the listener is non-null.
        CollectionsKt.removeAll(this.listeners, new ListenerRefMatcher(adListener));
    }

    /**
     * Listeners are called before onErrorHook, so a subclass hook runs after all listeners have
     * reacted.
     */
    public final void notifyError(String str) {
        Intrinsics.checkNotNullParameter(str, "errorMsg");
        Iterator it = liveListeners(this.listeners).iterator();
        while (it.hasNext()) {
            ((AdListener2) it.next()).onAdLoadError(this.oid, str);
        }
        onErrorHook();
    }

    public final void notifyLoadStarted() {
        Iterator it = liveListeners(this.listeners).iterator();
        while (it.hasNext()) {
            ((AdListener2) it.next()).onAdLoadStarted(this.oid);
        }
    }

    /**
     * As with errors, onLoadedHook runs only after every live listener has received onAdLoaded.
     */
    public final void notifyLoaded() {
        Iterator it = liveListeners(this.listeners).iterator();
        while (it.hasNext()) {
            ((AdListener2) it.next()).onAdLoaded(this.oid);
        }
        onLoadedHook();
    }

    public final void notifyRewardEarned() {
        Iterator it = liveListeners(this.listeners).iterator();
        while (it.hasNext()) {
            ((AdListener2) it.next()).onRewardEarned(this.oid);
        }
    }

    public final void notifyShowed() {
        Iterator it = liveListeners(this.listeners).iterator();
        while (it.hasNext()) {
            ((AdListener2) it.next()).onAdShowed(this.oid);
        }
    }

    public final void notifyClosed() {
        Iterator it = liveListeners(this.listeners).iterator();
        while (it.hasNext()) {
            ((AdListener2) it.next()).onAdClosed(this.oid);
        }
    }

    public final void notifyShowFailed(String str) {
        Iterator it = liveListeners(this.listeners).iterator();
        while (it.hasNext()) {
            ((AdListener2) it.next()).onAdFailedToShow(this.oid, str);
        }
    }

    public void onErrorHook() {
    }

    public void onLoadedHook() {
    }

    /**
     * Returns the cached ad only when it is a FullscreenAd; a missing ad and a wrong type each
     * report exactly one show failure, with different messages, before returning null.
     */
    public final FullscreenAd getFullscreenAd() {
        Ad cachedAd = getCachedAd();
        if (cachedAd == null) {
            notifyShowFailed("no cache");
        }
        if (cachedAd == null) {
            return null;
        }
        if (cachedAd instanceof FullscreenAd) {
            return (FullscreenAd) cachedAd;
        }
        notifyShowFailed("non-fullscreen ads cannot be shown as fullscreen");
        return null;
    }

    public final AdWrapper getEmbeddedAd() {
        Ad cachedAd = getCachedAd();
        if (cachedAd == null) {
            notifyShowFailed("no cache");
        }
        if (cachedAd == null) {
            return null;
        }
        if (cachedAd instanceof AdWrapper) {
            return (AdWrapper) cachedAd;
        }
        // The message depends on whether this source is declared fullscreen, not on the cached
        // ad's class.
        notifyShowFailed(isFullscreen() ? "fullscreen ads cannot be shown in a viewGroup" : "non-fullscreen ads should be wrapped in EmbeddedAd");
        return null;
    }

    // Picks the first registered factory for the unit's network that can create a shower.
    public final AdHost openShower(String str, AdUnit adUnit, AdUnitListener adUnitListener) {
        AdHost obj;
        AdShowerRegistry adShowerRegistry = AdShowerRegistry.INSTANCE;
        AdHost adHost = null;
        Iterator<AdShowerFactory> iterator = AdShowerRegistry.factories.iterator();
        while (true) {
            // Reset on every pass, so running off the end of the factories leaves obj null.
            obj = null;
            if (iterator.hasNext()) {
                AdShowerFactory next = iterator.next();
                // A factory matches only when its name equals the unit's name and it actually
                // creates a host; a matching factory that returns null lets the scan continue to
                // later ones.
                if (Intrinsics.areEqual(next.getName(), adUnit.name) && (obj = next.createNativeAd(str, adUnit, adUnitListener)) != null) {
                    break;
                }
            } else {
                break;
            }
        }
        if (obj != null) {
            // Every host returned from here is a TimedShowDelegate, which callers rely on when
            // they cast.
            adHost = new TimedShowDelegate(obj);
        }
        if (adHost == null) {
            // The failure is reported here, so callers simply return null without notifying again.
            notifyShowFailed("AdShower not available");
        }
        return adHost;
    }

    public final Activity getActivity() {
        WeakReference<Activity> referencia = this.activityRef;
        return referencia != null ? referencia.get() : null;
    }

    public final void setActivity(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activityRef = new WeakReference<>(activity);
    }
}
