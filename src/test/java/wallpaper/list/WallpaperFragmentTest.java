/*
 * Robolectric tests for the wallpaper feed on MainActivity's tab 1, fed by LocalServer. showFeed
 * stores isAgree, builds the activity, switches tabs and waits until the first page has replaced
 * the loading row. It then lays the grid out at a fixed 1080x4000, so tap can find a view holder
 * for any of the six rows. openedWallpaper then reads the detail screen's intent from the
 * application's queue of started activities. The tests check the row order, including a native ad,
 * that paging stops after the last page, and that a locked wallpaper is unlocked, stored and
 * opened after the rewarded ad.
 */
package wallpaper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.wallpaper.local.WallpaperStore;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.InternalWallpaperItem;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import com.bralerix.ui.detail.WallpaperDetailActivity;
import com.bralerix.ui.main.MainActivity;

import databinding.WallpaperPreviewFragmentBinding;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Tests start activities from different places, so started intents are read from the
     * application's shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by showFeed; nothing else in this class assigns it.
     */
    private MainActivity main;

    /**
     * One main-looper drain followed by a 10 ms pause, so background results can be posted before
     * the next drain.
     */
    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(10);
    }

    /** Tab 1 of the main screen, its first page loaded and the grid laid out. */
    private WallpaperFragment showFeed() throws Exception {
        // Stored before MainActivity is built, so the activity finds it from its first launch.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).apply();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(1, false);
        WallpaperFragment fragment = main.wallpaperFragment;
        idle();
        // Waits up to 500 rounds until the loading row is gone and there are at least three items,
        // which is enough for the first wallpaper row to exist.
        for (int i = 0; i < 500 && (fragment.items.contains(LoadingItem.INSTANCE) || fragment.items.size() < 3); i++) {
            idle();
        }
        RecyclerView list = ((WallpaperPreviewFragmentBinding) fragment.binding).moreRV;
        // Exact specs fix the size at 1080x4000, tall enough that all six rows are bound; without
        // this, findViewHolderForAdapterPosition returns null for rows off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return fragment;
    }

    /**
     * Needs the layout from showFeed; for an unbound position the holder is null and this throws.
     */
    private static void tap(WallpaperFragment fragment, int position) {
        ((WallpaperPreviewFragmentBinding) fragment.binding).moreRV
                .findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Skips started intents for other activities until it reaches the detail screen. Each call
     * takes intents off the queue, so a second call finds the next launch. If no detail intent was
     * started, intent ends up null and the next line throws.
     */
    private Wallpaper openedWallpaper() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !WallpaperDetailActivity.class.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        // The detail screen must be told that the feed page opened it.
        assertEquals("wallpaper_page", intent.getStringExtra(WallpaperDetailActivity.EXTRA_SOURCE));
        return intent.getParcelableExtra(WallpaperDetailActivity.EXTRA_WALLPAPER);
    }

    /**
     * The first page of "wallpaper_main": title row, its wallpapers, the preloaded native ad after the second;
     * scrolling to the end asks for no further page (it was the last), and a tap opens the detail.
     */
    @Test
    public void firstPageToTheEndAndTapOpensDetail() throws Exception {
        WallpaperFragment fragment = showFeed();

        // The order expected is internal entry, title, two wallpapers, native ad, then the third
        // wallpaper, so the ad sits after the second wallpaper.
        assertSame(InternalWallpaperItem.INSTANCE, fragment.items.get(0));
        assertEquals("Flowers", ((TitleItem) fragment.items.get(1)).getTitle());
        assertEquals("wp_petals", ((WallpaperItem) fragment.items.get(2)).getWallpaper().getKey());
        assertEquals("wp_bloom", ((WallpaperItem) fragment.items.get(3)).getWallpaper().getKey());
        assertTrue(fragment.items.get(4) instanceof NativeAdItem);
        assertEquals("wp_garden", ((WallpaperItem) fragment.items.get(5)).getWallpaper().getKey());
        // The adapter must show exactly the six items in the list.
        assertEquals(6, fragment.wallpaperAdapter.getItemCount());
        tap(fragment, 2);
        assertEquals("wp_petals", openedWallpaper().getKey());

        ((WallpaperPreviewFragmentBinding) fragment.binding).moreRV.scrollToPosition(5);
        idle();
        // The server's first page was its last, so reaching the end adds no loading row and no
        // request.
        assertFalse(fragment.items.contains(LoadingItem.INSTANCE));
        assertEquals(6, fragment.items.size());
    }

    /** A locked wallpaper plays the rewarded ad; the reward unlocks it, keeps it and opens it. */
    @Test
    public void lockedWallpaperUnlocksThroughRewardedAd() throws Exception {
        WallpaperFragment fragment = showFeed();
        Wallpaper bloom = ((WallpaperItem) fragment.items.get(3)).getWallpaper();
        // wp_bloom from the server starts out locked.
        assertTrue(WallpaperKt.isLocked(bloom));

        tap(fragment, 3);
        // A fixed 50 rounds, about half a second, gives the rewarded-ad flow time to finish; no
        // single state to wait for is checked here.
        for (int i = 0; i < 50; i++) {
            idle();
        }

        Wallpaper opened = openedWallpaper();
        assertEquals("wp_bloom", opened.getKey());
        assertFalse(WallpaperKt.isLocked(opened));
        // The wallpaper in the feed's list is unlocked too, not just the copy that was opened.
        assertFalse(WallpaperKt.isLocked(bloom));
        // The unlocked wallpaper is kept in WallpaperStore as its first entry.
        assertEquals("wp_bloom", WallpaperStore.INSTANCE.list().get(0).getKey());
    }
}
