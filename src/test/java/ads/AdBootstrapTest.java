/*
 * Checks the ad slot wiring in Robolectric. Starting MainActivity must register every slot and
 * fill the preloaded caches, and a cached native ad must render into a list row. A listener passed
 * only to show must still hear its load after a garbage collection. Each test drains the main
 * looper after acting, because loads and their callbacks arrive as posted work.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import admodel.AdWrapper;
import ads.nativead.RewardedAdListener;
import server.LocalServer;
import viewholder.NativeAdViewHolder;

/** The slots App's AdBootstrap registers, filled from the AdMob stand-ins as the screens ask. */
@RunWith(RobolectricTestRunner.class)
public class AdBootstrapTest {
    /**
     * A JUnit rule, so LocalServer's setup and teardown run around each test.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void mainScreenStartPreloadsTheSlots() {
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // Every oid must resolve to some config, whether loaded or not; native3 is registered but
        // is absent from the preload list below.
        for (String oid : new String[]{"splash", "app_open", "apply", "native", "native2", "native3", "native4",
                "native5", "native6", "native_banner", "general_rewarded"}) {
            assertNotNull(oid, AdConfigRegistry.INSTANCE.findConfig(oid));
        }
        // MainActivity loads these once AppLovin reports ready; apply and native2 share splash and native.
        for (String oid : new String[]{"splash", "native", "native4", "native5", "native6", "native_banner", "general_rewarded"}) {
            LevelAdCache cache = (LevelAdCache) AdConfigRegistry.INSTANCE.findConfig(oid);
            // Equal sizes mean each preloaded cache holds exactly its capacity, no more and no
            // fewer ads.
            assertEquals(oid, cache.cacheSize, cache.cache.size());
        }
    }

    @Test
    public void nativeAdRendersIntoAListRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A null listener is allowed here; the call exists so that a cached ad can be read once
        // the looper idles.
        AdConfigRegistry.INSTANCE.show(activity, "native", null);
        shadowOf(Looper.getMainLooper()).idle();
        AdWrapper ad = (AdWrapper) AdConfigRegistry.INSTANCE.findConfig("native").getCachedAd();

        // Any FrameLayout serves as the parent, since create uses it only for its context and for
        // layout params.
        NativeAdViewHolder row = NativeAdViewHolder.FACTORY.create(new FrameLayout(activity));
        row.bind(ad);

        // These texts are what the row shows after bind, so a layout that drops or renames
        // ad_title, ad_desc or ad_button fails here.
        assertEquals("Ad", ((TextView) row.itemView.findViewById(R.id.ad_title)).getText().toString());
        assertEquals("Sponsored", ((TextView) row.itemView.findViewById(R.id.ad_desc)).getText().toString());
        assertEquals("Install", ((TextView) row.itemView.findViewById(R.id.ad_button)).getText().toString());
    }

    @Test
    public void aListenerHandedToShowHearsTheLoadAfterACollection() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // native2 loads through native, here with native's cache used up; sources hold their
        // listeners weakly
        ((LevelAdCache) ((DelegatingAd) AdConfigRegistry.INSTANCE.findConfig("native2")).delegate).cache.items.clear();
        List<String> loaded = new ArrayList<>();
        // The anonymous listener is reachable only through what show keeps, so the collection
        // below checks that it survives until the load lands.
        AdConfigRegistry.INSTANCE.show(activity, "native2", new RewardedAdListener() {
            @Override
            public void onAdLoaded(String oid) {
                loaded.add(oid);
            }
        });
        // Requests a collection while the load is still queued on the main looper, before idle
        // runs it.
        System.gc();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback, reported under native2 rather than under the native slot that did
        // the loading.
        assertEquals(Collections.singletonList("native2"), loaded);
    }
}
