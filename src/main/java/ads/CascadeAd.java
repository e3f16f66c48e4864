/*
 * Chains several ad sources, each named by an oid and looked up in AdConfigRegistry, into one
 * source that tries them in list order. On the first load, show or showIn, one shared listener is
 * attached to each registered child. It re-raises child events under this cascade's oid. On a
 * child's load error, it hands the next oid to ActivityLaunchers.tryShowAd with the stored
 * activity. Availability, the cached ad and showing all take the first child that answers, in list
 * order, and children missing from the registry are skipped.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ads.listener.AdListener2;
import admodel.Ad;
import admodel.AdWrapper;
import app.util3.ActivityLaunchers;
import adunit.AdUnit;
import kotlin.jvm.internal.Intrinsics;

public final class CascadeAd extends BaseAd {
    /**
     * Fixed at construction and not derived from the children.
     */
    public final boolean fullscreen;
    /**
     * Kept in a field so the single instance shared by all children stays reachable; BaseAd
     * children hold their listeners only weakly.
     */
    public final AdListener2 listener;
    /**
     * Order is priority: earlier oids are tried first for loading, cached ads and showing.
     */
    public final List<String> oids;
    /**
     * Set once by attachListeners and never reset, not even by clear().
     */
    public boolean started;

    public CascadeAd(String str, List<String> list, boolean z) {
        super(str);
        Intrinsics.checkNotNullParameter(str, "oid");
        this.oids = list;
        this.fullscreen = z;
        // Forwards every child event under the cascade's own oid, so listeners cannot tell which
        // child produced it.
        this.listener = new AdListener2() {

            @Override
            public final void onRewardEarned(String str2) {
                Intrinsics.checkNotNullParameter(str2, "oid");
                CascadeAd.this.notifyRewardEarned();
            }

            @Override
            public final void onAdFailedToShow(String str2, String str3) {
                Intrinsics.checkNotNullParameter(str2, "oid");
                CascadeAd.this.notifyShowFailed(str3);
            }

            @Override
            public final void onAdClosed(String str2) {
                Intrinsics.checkNotNullParameter(str2, "oid");
                CascadeAd.this.notifyClosed();
            }

            @Override
            public final void onAdShowed(String str2) {
                Intrinsics.checkNotNullParameter(str2, "oid");
                CascadeAd.this.notifyShowed();
            }

            @Override
            public final void onAdLoaded(String str2) {
                Intrinsics.checkNotNullParameter(str2, "oid");
                CascadeAd.this.notifyLoaded();
            }

            @Override
            public final void onAdLoadStarted(String str2) {
                Intrinsics.checkNotNullParameter(str2, "oid");
                CascadeAd.this.notifyLoadStarted();
            }

            // On failure, moves on to the next source in the cascade; reports the error after the last one.
            @Override
            public final void onAdLoadError(String str2, String str3) {
                Intrinsics.checkNotNullParameter(str2, "oid");
                Intrinsics.checkNotNullParameter(str3, "errorMsg");
                Activity activity = CascadeAd.this.getActivity();
                // For oids [a, b, c], an error from b (index 1) passes c on, while an error from c
                // (index 2) reaches the last index and is reported; an oid not in the list gives
                // -1 and restarts at a.
                int indexOf = CascadeAd.this.oids.indexOf(str2);
                // Without a stored activity there is nothing to hand over, so the error is
                // reported at once.
                if (activity == null || indexOf >= CascadeAd.this.oids.size() - 1) {
                    CascadeAd.this.notifyError(str3);
                } else {
                    ActivityLaunchers.tryShowAd(activity, CascadeAd.this.oids.get(indexOf + 1));
                }
            }
        };
    }

    public final void attachListeners() {
        // Guards against adding the shared listener twice; oids whose config is not yet registered
        // on the first call never receive it later.
        if (this.started) {
            return;
        }
        this.started = true;
        for (String str : this.oids) {
            AdListener2 adListener = this.listener;
            Intrinsics.checkNotNullParameter(str, "oid");
            Intrinsics.checkNotNullParameter(adListener, "listener");
            AdSource findConfig = AdConfigRegistry.INSTANCE.findConfig(str);
            if (findConfig != null) {
                findConfig.addListener(adListener);
            }
        }
    }

    @Override
    public final boolean load(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        attachListeners();
        List<String> list = this.oids;
        boolean z = false;
        // Stops at the first oid the registry accepts; an empty list, or refusal by every oid,
        // returns false.
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    String str = it.next();
                    Intrinsics.checkNotNullParameter(str, "oid");
                    if (!AdConfigRegistry.INSTANCE.show(activity, str, null)) {
                        continue;
                    } else {
                        z = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // The activity is stored only after a child has accepted, so until then the error fallback
        // uses whatever activity an earlier successful load left, or none.
        if (z) {
            setActivity(activity);
        }
        return z;
    }

    @Override
    public final boolean isLoading(String str) {
        boolean z;
        boolean z2;
        // Without a cached ad, one loading source is enough; with one, all sources must be loading.
        if (!AdSourceDefaults.isAvailable(this, null, 1, null)) {
            // Availability is checked with a null position, while the children's isLoading calls
            // get the caller's position; for example, with no cached ad and [a idle, b loading], b
            // makes the result true, and an empty list returns false.
            List<String> list = this.oids;
            if (!(list instanceof Collection) || !list.isEmpty()) {
                Iterator<String> it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        String str2 = it.next();
                        Intrinsics.checkNotNullParameter(str2, "oid");
                        AdSource findConfig = AdConfigRegistry.INSTANCE.findConfig(str2);
                        // A missing config counts as not loading.
                        if (findConfig != null ? findConfig.isLoading(str) : false) {
                            z2 = true;
                            break;
                        }
                    } else {
                        z2 = false;
                        break;
                    }
                }
                z = z2;
            } else {
                return false;
            }
        } else {
            // Example: with a cached ad and [a loading, b idle], b ends the loop and the result is
            // false.
            List<String> list2 = this.oids;
            boolean z3 = list2 instanceof Collection;
            // With a cached ad, an empty list counts as loading.
            z = true;
            if (!z3 || !list2.isEmpty()) {
                Iterator<String> it2 = list2.iterator();
                while (true) {
                    if (it2.hasNext()) {
                        String str3 = it2.next();
                        Intrinsics.checkNotNullParameter(str3, "oid");
                        AdSource findConfig2 = AdConfigRegistry.INSTANCE.findConfig(str3);
                        // A single idle or missing source makes the whole cascade count as not
                        // loading.
                        if (!(findConfig2 != null ? findConfig2.isLoading(str) : false)) {
                            break;
                        }
                    } else {
                        return true;
                    }
                }
                z = false;
            }
        }
        return z;
    }

    @Override
    public final boolean isAvailable(String str) {
        List<String> list = this.oids;
        if (!(list instanceof Collection) || !list.isEmpty()) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                String str2 = it.next();
                Intrinsics.checkNotNullParameter(str2, "oid");
                AdSource findConfig = AdConfigRegistry.INSTANCE.findConfig(str2);
                // True as soon as any registered child source has an ad.
                if (findConfig != null ? findConfig.isAvailable(str) : false) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final Ad getCachedAd() {
        // Returns the first non-null cached ad in list order; children missing from the registry
        // are skipped, and null means none has one.
        for (String str : this.oids) {
            AdConfigRegistry registry = AdConfigRegistry.INSTANCE;
            Intrinsics.checkNotNullParameter(str, "oid");
            AdSource findConfig = registry.findConfig(str);
            Ad cachedAd = findConfig != null ? findConfig.getCachedAd() : null;
            if (cachedAd != null) {
                return cachedAd;
            }
        }
        return null;
    }

    @Override
    public final boolean isFullscreen() {
        return this.fullscreen;
    }

    @Override
    public final AdUnit show(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The listener is attached before showing so that the chosen child's events reach this
        // cascade's listeners.
        attachListeners();
        Iterator<String> it = this.oids.iterator();
        while (it.hasNext()) {
            // The first oid for which findOidAd returns a unit wins, and later oids are not tried.
            AdUnit showAd = ActivityLaunchers.findOidAd(activity, it.next());
            if (showAd != null) {
                return showAd;
            }
        }
        return null;
    }

    @Override
    public final AdWrapper showIn(ViewGroup viewGroup) {
        attachListeners();
        Iterator<String> it = this.oids.iterator();
        while (it.hasNext()) {
            // Same first-match order as show; returns null when no oid yields a wrapper.
            AdWrapper showAdIn = ActivityLaunchers.showAdInGroup(viewGroup, it.next());
            if (showAdIn != null) {
                return showAdIn;
            }
        }
        return null;
    }
}
