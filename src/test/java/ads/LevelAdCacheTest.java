/*
 * Drives LevelAdCache and CascadeAd through AdConfigRegistry with a network whose loads and shows
 * are fully scripted. Each test registers its own configs ahead of the app's, acts, then drains
 * the main looper so posted load results reach the caches and listeners. tearDown takes the
 * network and every registered config back out of the shared static lists. The checks cover
 * falling to a lower tier on error, refilling after a show, a reward reaching a listener added on
 * the config, and a cascade that tries its sources in order and reports an error only after the
 * last.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import admodel.Ad;
import admodel.AdWrapper;
import admodel.FullscreenAd;
import ads.listener.AdListener;
import ads.listener.AdListener2;
import ads.listener.AdUnitListener;
import ads.loader.AdLoader;
import ads.loader.AdRequestBase;
import ads.nativead.RewardedAdListener;
import adunit.AdUnit;
import app.ads.AdHost;
import shower.AdShowerFactory;
import shower.AdShowerRegistry;
import strategy.LoadStrategy;

/**
 * The tiered cache, the cascade and their listeners, reached through AdConfigRegistry as the app calls them. The
 * ad network is a test one (the AdMob provider does not build yet): a unit whose id starts with
 * "fail" reports a load error, any other fills after a post to the main looper, and a shown ad
 * reports its events in the order the AdMob presenter passes them on.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelAdCacheTest {
    private static final String NETWORK = "TestNetwork";

    /**
     * One network per test instance, added to the static factory list before each test and removed
     * after it, so no test sees another's load record.
     */
    private final TestNetwork network = new TestNetwork();
    /**
     * Every config a test adds is kept here, so tearDown removes exactly those from the static
     * registry and leaves the app's own slots.
     */
    private final List<AdSource> registered = new java.util.ArrayList<>();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Every AdUnit in these tests names NETWORK, the name this factory reports from getName.
        AdShowerRegistry.factories.add(network);
    }

    @After
    public void tearDown() {
        AdShowerRegistry.factories.remove(network);
        AdConfigRegistry.configs.removeAll(registered);
    }

    @Test
    public void shortTierMovesToNextTierAndShowRefills() {
        // The first tier holds only a unit that fails and the second a unit that fills, so one
        // load must fall through both.
        AdUnit high = new AdUnit("apply", "apply_high", "fail-high", NETWORK, 0, 1, true);
        AdUnit fallback = new AdUnit("apply", "apply_default", "default", NETWORK, 0, 0, true);
        LevelAdCache cache = register("apply", Arrays.asList(Arrays.asList(high), Arrays.asList(fallback)));
        RecordingListener listener = new RecordingListener();

        // show returns true although nothing is cached yet; the ad arrives later through the
        // listener.
        assertTrue(AdConfigRegistry.INSTANCE.show(activity, "apply", listener));
        shadowOf(Looper.getMainLooper()).idle();

        // Loads run in tier order, the failing high unit first and then the fallback.
        assertEquals(Arrays.asList("fail-high", "default"), network.loads);
        assertTrue(listener.loaded);
        assertNull(listener.error);
        // One ad sits in the cache and it came from the fallback unit, while level reads 0 again.
        assertEquals(1, cache.cache.size());
        assertSame(fallback, cache.cache.items.peek().unit);
        assertEquals(0, cache.level);

        // Showing returns the unit the shown ad came from and takes the ad out of the cache at
        // once.
        assertSame(fallback, cache.show(activity));
        assertEquals(0, cache.cache.size());
        shadowOf(Looper.getMainLooper()).idle();

        // The third recorded load, started by the show, is the fallback unit's. The size check
        // asks for at least one, which leaves room for further fills.
        assertEquals("default", network.loads.get(2));
        assertTrue(cache.cache.size() >= 1);
    }

    @Test
    public void rewardReachesTheUnlockListener() {
        AdUnit unit = new AdUnit("general_rewarded", "rewarded", "rewarded", NETWORK, 1, 0, true);
        LevelAdCache cache = register("general_rewarded", Arrays.asList(Arrays.asList(unit)));
        // Added on the config itself rather than passed to show, so it must hear events from a
        // show made directly on the cache.
        RewardedAdListener unlock = new RewardedAdListener();
        AdConfigRegistry.INSTANCE.findConfig("general_rewarded").addListener(unlock);
        // The null listener means this call only starts the load that fills the cache.
        AdConfigRegistry.INSTANCE.show(activity, "general_rewarded", null);
        shadowOf(Looper.getMainLooper()).idle();

        // Set before the show, because the host reads it inside tryShow to decide whether to
        // report a reward between showed and closed.
        network.rewardOnShow = true;
        cache.show(activity);

        assertTrue(unlock.rewardEarned);
    }

    @Test
    public void cascadeFallsThroughAndReportsTheErrorAfterTheLast() {
        register("first", Arrays.asList(Arrays.asList(new AdUnit("first", "first", "fail-first", NETWORK, 0, 0, true))));
        register("second", Arrays.asList(Arrays.asList(new AdUnit("second", "second", "fail-second", NETWORK, 0, 0, true))));
        // A cascade over the oids first and second, each backed by a single failing unit.
        CascadeAd cascade = new CascadeAd("cascade", Arrays.asList("first", "second"), true);
        // Index 0 puts the cascade ahead of any app slot with the same oid, and the entry in
        // registered lets tearDown remove it.
        AdConfigRegistry.configs.add(0, cascade);
        registered.add(cascade);
        RecordingListener listener = new RecordingListener();

        assertTrue(AdConfigRegistry.INSTANCE.show(activity, "cascade", listener));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("fail-first", "fail-second"), network.loads);
        // The error message is the last source's, passed through unchanged.
        assertEquals("no fill", listener.error);
        // A value of 2 shows the error came only after both loads, not when the first source
        // failed.
        assertEquals(2, listener.loadsAtError);
    }

    @Test
    public void cascadeShowsTheSourceThatFilledAfterTheFirstFailed() {
        register("first", Arrays.asList(Arrays.asList(new AdUnit("first", "first", "fail-first", NETWORK, 0, 0, true))));
        AdUnit second = new AdUnit("second", "second", "second", NETWORK, 0, 0, true);
        register("second", Arrays.asList(Arrays.asList(second)));
        CascadeAd cascade = new CascadeAd("cascade", Arrays.asList("first", "second"), true);
        AdConfigRegistry.configs.add(0, cascade);
        registered.add(cascade);

        AdConfigRegistry.INSTANCE.show(activity, "cascade", null);
        shadowOf(Looper.getMainLooper()).idle();

        // The first source's failure leads on to the second, which fills.
        assertEquals(Arrays.asList("fail-first", "second"), network.loads);
        // Showing the cascade returns the second source's unit, the one that holds an ad.
        assertSame(second, AdConfigRegistry.INSTANCE.findConfig("cascade").show(activity));
    }

    // Ahead of the slots App's AdBootstrap registered under the same oids, so findConfig picks these.
    private LevelAdCache register(String oid, List<List<AdUnit>> levels) {
        LevelAdCache cache = new LevelAdCache(oid, levels, false, 1, new LoadStrategy(), true, false);
        AdConfigRegistry.configs.add(0, cache);
        registered.add(cache);
        return cache;
    }

    /**
     * A minimal fullscreen ad tied to an oid and a unit. Its showAd does nothing, so the events in
     * these tests come only from the host's tryShow.
     */
    private static final class TestAd extends FullscreenAd {
        TestAd(String oid, AdUnit unit) {
            super(null, oid, unit);
        }

        @Override
        public void showAd(Activity activity, AdListener listener) {
        }
    }

    private static final class TestNetwork implements AdShowerFactory {
        final java.util.ArrayList<String> loads = new java.util.ArrayList<>();
        boolean rewardOnShow;

        @Override
        public String getName() {
            return NETWORK;
        }

        @Override
        public AdLoader createAdapter(String oid, AdUnit adUnit, AdUnitListener listener) {
            // Each adapter records its unit id when show starts a load and posts the outcome to
            // the main looper, so results arrive only when the test idles the looper.
            return new AdRequestBase(oid, adUnit, listener) {
                @Override
                public void show(Activity activity) {
                    // super.show runs first, so the base class acts before the load is recorded
                    // and the result posted.
                    super.show(activity);
                    loads.add(adUnit.unitId);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        if (adUnit.unitId.startsWith("fail")) {
                            notifyError("no fill");
                        } else {
                            // A filled load delivers a TestAd built for this exact oid and unit,
                            // which is the unit that the later assertSame checks compare against.
                            forwardResult(new TestAd(oid, adUnit));
                        }
                    });
                }
            };
        }

        @Override
        public AdHost createNativeAd(String oid, AdUnit adUnit, AdUnitListener listener) {
            return new AdHost() {
                @Override
                public boolean tryShow(Activity activity, FullscreenAd ad) {
                    // Events go out in the order showed, optional reward, closed, and tryShow
                    // reports success every time.
                    listener.onAdShowed(oid, adUnit);
                    if (rewardOnShow) {
                        listener.onRewardEarned(oid, adUnit);
                    }
                    listener.onAdClosed(oid, adUnit);
                    return true;
                }

                @Override
                public AdWrapper prepareView(ViewGroup viewGroup, AdWrapper wrapper) {
                    // No view is prepared, since these tests never render this network's ads into
                    // a row.
                    return null;
                }
            };
        }
    }

    /**
     * An inner class rather than a static one, so it can read network.loads at the moment an error
     * arrives.
     */
    private final class RecordingListener implements AdListener2 {
        boolean loaded;
        String error;
        /**
         * -1 means no error has been reported yet; otherwise it holds the number of loads recorded
         * when the error came.
         */
        int loadsAtError = -1;

        @Override
        public void onAdLoadStarted(String oid) {
        }

        @Override
        public void onAdLoaded(String oid) {
            loaded = true;
        }

        @Override
        public void onAdLoadError(String oid, String errorMsg) {
            error = errorMsg;
            loadsAtError = network.loads.size();
        }

        @Override
        public void onAdShowed(String oid) {
        }

        @Override
        public void onAdFailedToShow(String oid, String errorMsg) {
        }

        @Override
        public void onRewardEarned(String oid) {
        }

        @Override
        public void onAdClosed(String oid) {
        }
    }
}
