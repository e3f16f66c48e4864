/*
 * Loads ads from tiered lists of ad units into a bounded cache and serves them for fullscreen or
 * embedded display. load builds one loader for each unit the current level still needs,
 * startLoading records those units as pending in adUnits and starts them, and the shared listener
 * removes each unit as it finishes. When nothing is pending, the listener moves on to the next
 * level while the cache is still short. Shown or closed ads trigger refill. loadBlocked is set by
 * the two hooks and cleared when a level-0 load starts; while it is set, the listener does not
 * report success or failure again within that load session.
 */
package ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;

import ads.listener.AdUnitListener;
import ads.loader.AdLoader;
import shower.AdShowerRegistry;
import admodel.Ad;
import admodel.AdComparator;
import admodel.AdQueue;
import admodel.AdWrapper;
import admodel.DestroyableAd;
import admodel.FullscreenAd;
import adunit.AdUnit;
import app.ads.AdHost;
import app.timing.TimedShowDelegate;
import functions.Callback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import ads.nativead.AdGlobals;
import runtime.LambdaBase;
import kotlin.Unit;
import strategy.LoadStrategy;
import strategy.PriorityStrategy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LevelAdCache extends BaseAd {
    /**
     * Unit groups indexed by level: level 0 is tried first, and later entries are loaded only
     * while the cache is still short. The list passed in is stored by reference after an unchecked
     * cast.
     */
    public final List<List<AdUnit>> levels;
    //满足该条件时，若 id 均加载过，则立即触发 refill
    public final boolean refillFirst;
    public final int cacheSize;//缓存大小
    /**
     * Consulted on each successful load to decide whether success may be reported while other
     * units are still pending; reset at the start of each level-0 load.
     */
    public final LoadStrategy strategy;
    /**
     * Only returned by isFullscreen; loading here does not read it.
     */
    public final boolean priority;
    /**
     * When true, startLoading runs the first loader at once and posts the rest to the main thread.
     */
    public final boolean scatter;
    public final AdQueue cache;

    public ArrayList<AdUnit> adUnits;//等待加载的队列

    /**
     * Index into levels of the tier now loading; handleAdUnitDone advances it and sets it back to
     * 0 when a load chain ends.
     */
    public int level;
    /**
     * Main-thread handler, used only to post scattered loader starts.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * While set, onAdLoaded, onAdLoadError and the first-timeout action send no notifyLoaded or
     * notifyError.
     */
    public boolean loadBlocked;

    /**
     * The single listener handed to every loader and shower created here, so all per-unit results
     * flow back into this cache.
     */
    public final AdUnitListener listener;

    public LevelAdCache(String oid,
            List<? extends List<AdUnit>> levels,
            boolean refillFirst,
            int cacheSize,
            LoadStrategy strategy,
            boolean priority,
            boolean scatter) {
        super(oid);
        Intrinsics.checkNotNull(oid, "oid");
        this.levels = (List<List<AdUnit>>) (List) levels;
        this.refillFirst = refillFirst;
        this.cacheSize = cacheSize;
        this.strategy = strategy;
        this.priority = priority;
        this.scatter = scatter;
        this.cache = new AdQueue();
        this.adUnits = new ArrayList<>();
        this.listener = new AdUnitListener() {
            @Override
            public final void onAdLoaded(Ad ad) {
                AdUnitListener.AdUnitListenerKt.logAdLoaded(ad);
                // The ad enters the cache before handleAdUnitDone runs, so the size check that
                // decides whether to load the next level already counts it.
                LevelAdCache.this.cache.items.add(ad);
                handleAdUnitDone(ad.unit);
                // Success is reported when nothing is pending, or earlier if the strategy allows
                // it for this unit and the remaining pending units.
                if (!LevelAdCache.this.loadBlocked && (!LevelAdCache.this.isLoading(null) || LevelAdCache.this.strategy.shouldRefill(ad.unit, LevelAdCache.this.adUnits))) {
                    LevelAdCache.this.notifyLoaded();
                }
            }

            @Override
            public final void onAdLoadError(String oid, AdUnit adUnit, String errorMsg) {
                Intrinsics.checkNotNull(oid, "oid");
                Intrinsics.checkNotNull(adUnit, "adUnit");
                Intrinsics.checkNotNull(errorMsg, "errorMsg");
                AdUnitListener.AdUnitListenerKt.logAdLoadError(oid, adUnit, errorMsg);
                // handleAdUnitDone may start the next level, which makes isLoading true again, so
                // the outcome is then reported only when that level finishes.
                handleAdUnitDone(adUnit);
                if (!LevelAdCache.this.loadBlocked && !LevelAdCache.this.isLoading(null)) {
                    // With nothing pending, any cached ad still counts as success; for example, if
                    // a level-1 unit fails while a level-0 ad is cached, notifyLoaded is sent
                    // rather than an error.
                    if (LevelAdCache.this.isAvailable(null)) {
                        LevelAdCache.this.notifyLoaded();
                    } else {
                        LevelAdCache.this.notifyError(errorMsg);
                    }
                }
            }

            // Removes one pending entry equal to the finished unit; distributeUnits can queue the
            // same unit several times, so each completion clears one copy. Example: with three
            // levels, level 0 finished and one of two cache slots filled, level becomes 1 and load
            // runs.
            public final void handleAdUnitDone(AdUnit adUnit) {
                int index = 0;
                Iterator<AdUnit> unitIterator = LevelAdCache.this.adUnits.iterator();

                while (true) {
                    if (!unitIterator.hasNext()) {
                        index = -1;
                        break;
                    }

                    AdUnit unit = unitIterator.next();
                    if (Intrinsics.areEqual(unit, adUnit)) {
                        break;
                    }

                    ++index;
                }

                if (index != -1) {
                    LevelAdCache.this.adUnits.remove(index);
                }

                if (!LevelAdCache.this.isLoading(null)) {
                    boolean loadNext = false;
                    Activity activity = LevelAdCache.this.getActivity();
                    if (activity != null && LevelAdCache.this.cache.size() < LevelAdCache.this.cacheSize && LevelAdCache.this.level < LevelAdCache.this.levels.size() - 1) {
                        ++LevelAdCache.this.level;
                        loadNext = true;
                        // Because level is no longer 0, startLoading keeps the session's activity,
                        // strategy state and loadBlocked instead of starting a new session.
                        LevelAdCache.this.load(activity);
                    }

                    if (!loadNext) {
                        LevelAdCache.this.level = 0;
                        if (AdGlobals.debug) {
                            Log.d(AdGlobals.tag, oid + " --- all loads completed, current cache size " + LevelAdCache.this.cache.size() + " ---");
                        }
                    }
                }

            }

            @Override
            public final void onAdClosed(String oid, AdUnit adUnit) {
                Intrinsics.checkNotNull(oid, "oid");
                Intrinsics.checkNotNull(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logAdClosed(oid, adUnit);
                LevelAdCache.this.notifyClosed();
                // Closing, like showing, notifies first and then refills for the unit that was
                // used.
                LevelAdCache.refill(LevelAdCache.this, adUnit);
            }

            @Override
            public final void onAdShowed(String oid, AdUnit adUnit) {
                Intrinsics.checkNotNull(oid, "oid");
                Intrinsics.checkNotNull(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logAdShowed(oid, adUnit);
                LevelAdCache.this.notifyShowed();
                LevelAdCache.refill(LevelAdCache.this, adUnit);
            }

            @Override
            public final void onRewardEarned(String oid, AdUnit adUnit) {
                Intrinsics.checkNotNull(oid, "oid");
                Intrinsics.checkNotNull(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logRewardEarned(oid, adUnit);
                LevelAdCache.this.notifyRewardEarned();
            }

            @Override
            @CallSuper
            public final void onAdLoadStarted(String oid, AdUnit adUnit) {
                AdUnitListener.AdUnitListenerKt.logAdLoadStarted(oid, adUnit);
            }

            @Override
            public final void onAdFailedToShow(String oid, AdUnit adUnit, String errorMsg) {
                Intrinsics.checkNotNull(oid, "oid");
                Intrinsics.checkNotNull(adUnit, "adUnit");
                AdUnitListener.AdUnitListenerKt.logAdFailedToShow(oid, adUnit, errorMsg);
                LevelAdCache.this.notifyShowFailed(errorMsg);
            }
        };
        // Only a priority strategy gets a first-timeout action. It notifies success early if an ad
        // is already cached and loading is not blocked.
        if (this.strategy instanceof PriorityStrategy) {
            final class FirstTimeoutAction extends LambdaBase implements Callback {
                @Override
                public final Object invoke() {
                    if (AdGlobals.debug) {
                        Log.i(AdGlobals.tag, oid + " priority first timeout");
                    }

                    // The same loadBlocked check as in the listener applies, so a timeout after
                    // either hook has fired reports nothing.
                    if (!LevelAdCache.this.loadBlocked && AdSource.AdSourceDefaults.isAvailable(LevelAdCache.this, null, 1, null)) {
                        LevelAdCache.this.notifyLoaded();
                    }

                    return Unit.INSTANCE;
                }

                FirstTimeoutAction() {
                    super(0);
                }
            }
            ((PriorityStrategy) this.strategy).firstTimeout = new FirstTimeoutAction();
        }

    }

    // 展示或关闭后补充加载：优先按当前层重新加载整组，否则只补该单元
    public static final void refill(LevelAdCache adCache, AdUnit adUnit) {
        // Without an activity nothing is refilled, since loaders need one to start.
        Activity activity = adCache.getActivity();
        if (activity != null) {
            boolean sceneRefilled = false;
            // buildLoadList returns null while any unit is pending or when the level needs
            // nothing; in that case the single-unit path below is tried instead.
            if (adCache.refillFirst) {
                List<AdLoader> sceneLoaders = adCache.buildLoadList(false);
                if (sceneLoaders != null && !sceneLoaders.isEmpty()) {
                    if (AdGlobals.debug) {
                        Log.d(AdGlobals.tag, adCache.oid + " --- refill scene ---");
                    }
                    adCache.startLoading(activity, sceneLoaders);
                    sceneRefilled = true;
                }
            }
            if (!sceneRefilled && adUnit.autoRefill) {
                // A one-element list puts the unit in the same-level group of distributeUnits, so
                // it is repeated once per missing cache slot. Example: cacheSize 3 with one cached
                // ad at its level or deeper gives two loaders.
                List<AdUnit> units = adCache.distributeUnits(CollectionsKt.listOf(adUnit));
                ArrayList<AdLoader> loaders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(units, 10));
                for (AdUnit unit : units) {
                    loaders.add(AdShowerRegistry.createLoader(adCache.oid, unit, adCache.listener));
                }
                if (AdGlobals.debug) {
                    Log.d(AdGlobals.tag, adCache.oid + " --- refill " + adUnit + " ---");
                }
                // Units are marked pending before any loader starts; this path bypasses
                // startLoading, so level, strategy state and loadBlocked stay as they are.
                ArrayList<AdUnit> adunitList = adCache.adUnits;
                for (AdLoader loader : loaders) {
                    adunitList.add(loader.getAdUnit());
                }
                for (AdLoader loader : loaders) {
                    loader.show(activity);
                }
            }
        }
    }

    @Override
    public final boolean isFullscreen() {
        return this.priority;
    }

    public final void startLoading(Activity activity, List<? extends AdLoader> loaders) {
        // Only a level-0 call opens a new session, recording the activity, clearing loadBlocked,
        // resetting the strategy and sending notifyLoadStarted.
        if (this.level == 0) {
            this.setActivity(activity);
            this.loadBlocked = false;
            this.strategy.reset();
            this.notifyLoadStarted();
        }

        if (AdGlobals.debug) {
            Log.d(AdGlobals.tag, this.oid + " --- start loading level " + this.level + ", scatter: " + this.scatter + " ---");
        }

        // Every unit is recorded as pending before the first loader starts, so a result delivered
        // during show still sees the others pending and does not end the load or advance the level
        // early.
        ArrayList<AdUnit> adunitList = this.adUnits;
        Iterator<? extends AdLoader> unitIterator = loaders.iterator();

        while (unitIterator.hasNext()) {
            AdLoader loader = unitIterator.next();
            adunitList.add(loader.getAdUnit());
        }

        int loaderIndex = 0;
        Iterator<? extends AdLoader> loadIterator = loaders.iterator();

        while (loadIterator.hasNext()) {
            AdLoader loader = loadIterator.next();
            int index = loaderIndex++;
            // With scatter, each loader after the first is posted as its own main-thread message.
            // Example: for three loaders, one starts now and two start from the handler queue.
            if (index != 0 && this.scatter) {
                this.handler.post(() -> loader.show(activity));
            } else {
                loader.show(activity);
            }
        }

    }

    @Override
    public final Ad getCachedAd() {
        // The cache is refreshed and ordered by AdComparator before its head is taken; sorting is
        // skipped for zero or one item.
        this.cache.refresh();
        if (this.cache.items.size() > 1) {
            CollectionsKt.sortWith(this.cache.items, new AdComparator<>());
        }

        return this.cache.items.poll();
    }

    public final List<AdLoader> buildLoadList(boolean manual) {
        // Returns null while any unit is loading, when the current level is out of range or empty,
        // or when distributeUnits finds nothing missing; manual only decides whether these cases
        // are logged.
        if (this.isLoading(null)) {
            if (manual && AdGlobals.debug) {
                Log.v(AdGlobals.tag, this.oid + " is loading, load skipped");
            }

            return null;
        } else {
            List<AdUnit> configs = CollectionsKt.getOrNull(this.levels, this.level);
            if (configs != null && !configs.isEmpty()) {
                List<AdUnit> units = this.distributeUnits(configs);
                if (units.isEmpty()) {
                    if (manual && AdGlobals.debug) {
                        Log.v(AdGlobals.tag, this.oid + " cache filled, load skipped");
                    }

                    return null;
                } else {
                    // One loader per distributed unit, so a unit repeated by distributeUnits gets
                    // that many loaders, all sharing this cache's listener.
                    ArrayList<AdLoader> loaders = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(units, 10));

                    for (AdUnit unit : units) {
                        loaders.add(AdShowerRegistry.createLoader(this.oid, unit, this.listener));
                    }

                    return loaders;
                }
            } else {
                if (manual && AdGlobals.debug) {
                    Log.e(AdGlobals.tag, this.oid + " level " + this.level + " id configs is empty, SHOULD NOT BE HERE!");
                }

                return null;
            }
        }
    }

    // 与首个单元同层的单元按缓存缺口重复加入；其他层的单元仅在缓存中没有同 id 广告时加入
    public final List<AdUnit> distributeUnits(List<AdUnit> units) {
        // Needs a non-empty list, because the reference level is taken from its first unit.
        ArrayList<AdUnit> result = new ArrayList<>();
        int levelId = units.get(0).level;
        ArrayList<AdUnit> hstUnits = new ArrayList<>();
        ArrayList<AdUnit> otherUnits = new ArrayList<>();
        for (AdUnit unit : units) {
            if (unit.level == levelId) {
                hstUnits.add(unit);
            } else {
                otherUnits.add(unit);
            }
        }

        // cachedCount counts cached ads at levelId or deeper, and the cache does not change inside
        // this loop, so each same-level unit is added the same number of times. Example: cacheSize
        // 2, one cached level-1 ad and units A and B at level 1 give lacks 1, so A and B are each
        // added once.
        for (AdUnit unit : hstUnits) {
            this.cache.refresh();
            int cachedCount = 0;
            for (Ad ad : this.cache.items) {
                // A count that turns negative means int overflow, and throwCountOverflow throws.
                if (ad.unit.level >= levelId && ++cachedCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            int lacks = this.cacheSize - cachedCount;
            if (lacks > 0) {
                for (int i = 0; i < lacks; ++i) {
                    result.add(unit);
                }
            }
        }

        // Units from other levels are added once, and only when no cached ad shares their id,
        // whatever cacheSize is.
        for (AdUnit unit : otherUnits) {
            String id = unit.id;
            Intrinsics.checkNotNull(id, "id");
            this.cache.refresh();
            int sameIdCount = 0;
            for (Ad ad : this.cache.items) {
                if (Intrinsics.areEqual(ad.unit.id, id) && ++sameIdCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            if (sameIdCount <= 0) {
                result.add(unit);
            }
        }

        return result;
    }

    @Override
    public final boolean load(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        // Returns false when buildLoadList has nothing to start; handleAdUnitDone also calls this
        // method to move to the next level.
        List<AdLoader> loaders = this.buildLoadList(true);
        if (loaders == null) {
            return false;
        }

        this.startLoading(activity, loaders);
        return true;
    }

    @Override
    public final boolean isAvailable(String oid) {
        // A null oid asks about the whole cache; otherwise only cached ads whose unit carries that
        // oid count.
        if (oid == null) {
            return this.cache.size() > 0;
        }

        AdQueue queue = this.cache;
        queue.refresh();
        int count = 0;
        for (Ad ad : queue.items) {
            if (Intrinsics.areEqual(ad.unit.oid, oid) && ++count < 0) {
                CollectionsKt.throwCountOverflow();
            }
        }

        return count > 0;
    }

    @Override
    public final boolean isLoading(String oid) {
        // A null oid asks whether any unit is pending, which is how the listener decides that a
        // level has finished.
        if (oid == null) {
            return !this.adUnits.isEmpty();
        }

        for (AdUnit unit : this.adUnits) {
            if (Intrinsics.areEqual(unit.oid, oid)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void clear() {
        // Drops listeners and the activity, then destroys each cached ad that implements
        // DestroyableAd before emptying the cache.
        this.listeners.clear();
        this.activityRef = null;
        AdQueue queue = this.cache;
        for (Ad ad : queue.items) {
            if (ad instanceof DestroyableAd) {
                ((DestroyableAd) ad).destroy();
            }
        }
        queue.items.clear();
    }

    @Override
    public final AdUnit show(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        // Returns null without showing when no fullscreen ad is ready or no shower opens for its
        // unit; the shower gets this cache's listener, so show and close callbacks lead to refill.
        FullscreenAd ad = this.getFullscreenAd();
        if (ad == null) {
            return null;
        } else {
            AdHost shower = this.openShower(this.oid, ad.unit, this.listener);
            if (shower == null) {
                return null;
            } else {
                // The activity is stored before tryShow, so a refill started from the show
                // callbacks can read it through getActivity.
                this.setActivity(activity);
                ((TimedShowDelegate) shower).tryShow(activity, ad);
                return ad.unit;
            }
        }
    }

    @Override
    public final AdWrapper showIn(ViewGroup container) {
        // Embedded counterpart of show: returns the view the shower prepares in the container, or
        // null when no embedded ad or shower is available.
        AdWrapper ad = this.getEmbeddedAd();
        if (ad == null) {
            return null;
        } else {
            AdHost shower = this.openShower(this.oid, ad.unit, this.listener);
            if (shower == null) {
                return null;
            } else {
                return ((TimedShowDelegate) shower).prepareView(container, ad);
            }
        }
    }

    @Override
    public final void onErrorHook() {
        // Blocks further loaded and error notifications until the next level-0 startLoading.
        this.loadBlocked = true;
    }

    @Override
    public final void onLoadedHook() {
        // Applies the same block after a success, so units that finish later in this session send
        // no repeat notifyLoaded.
        this.loadBlocked = true;
    }
}
