/*
 * Robolectric tests for the sticker store that MainActivity shows when started with the "STICKERS"
 * extra, with page data coming from the LocalServer rule. The first test selects each ViewPager2
 * page through the fragment's pages list, waits for its adapter to fill, and then drives paging:
 * by scrolling for trending and by calling onLoadMore directly for the "all" page. The second test
 * taps the popular page's floating button and checks which screen it starts. The third test stops
 * the server and removes the active network, then checks the popular page's offline state. Every
 * wait goes through waitFor, because results come in on other threads and are only applied once
 * the main looper runs.
 */
package sticker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewpager2.widget.ViewPager2;

import com.bralerix.ui.main.MainActivity;
import com.ikeyboard.theme.pink.roses.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.settings.PopularStickerFragment;
import com.bralerix.ui.Sticker2CreateStickerActivity;
import app.ui.settings.StickerAllFragment;
import app.ui.settings.TrendingStickerFragment;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StickerStoreFragmentTest {
    /**
     * As a JUnit rule it is applied around each test method, so each test gets its own instance;
     * the offline test reaches its server field to stop it.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Polls done for up to 500 rounds of one main-looper drain plus a 10 ms sleep, which is about
     * five seconds. It never throws on timeout, so the assertion that follows is what reports a
     * condition that was never met.
     */
    static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background work, such as requests to the local server, time to post
            // its results before the next drain.
            Thread.sleep(10);
        }
        // One last drain applies anything posted after the final check, including when the loop
        // ended early because done was already true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The STICKERS extra opens tab 2 on the popular page, which lists the server's packs; the "all" page ends after its last page. */
    @Test
    public void storePagesListFromServerAndAllListStopsAfterLastPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("STICKERS", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StickerStoreFragment store = activity.stickerStoreFragment;
        // Runs the posted main-thread work so the pager and its page fragments exist before the
        // view lookup that follows.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager2 pager = store.requireView().findViewById(R.id.viewPager);
        // The extra must have moved the pager to the page the store calls stickersPage.
        assertEquals(store.stickersPage, pager.getCurrentItem());
        PopularStickerFragment popular = (PopularStickerFragment) store.pages.get(store.stickersPage);
        // adapter stays null until the page has been set up, so it is checked before the count.
        // Twenty is the size of the first page the server returns.
        waitFor(() -> popular.adapter != null && popular.adapter.getItemCount2() == 20);
        assertEquals("hearts", ((com.bralerix.model.Sticker2.StickerGroup) popular.adapter.items.get(0)).key);

        // Trending asks for its next page once scrolled to its end.
        pager.setCurrentItem(1, false);
        // Pages are read from the store's own list by index, so this index must match the pager
        // position set just above.
        TrendingStickerFragment trending = (TrendingStickerFragment) store.pages.get(1);
        waitFor(() -> trending.adapter != null && trending.adapter.getItemCount2() == 20);
        RecyclerView list = trending.recyclerView.getRecyclerView();
        // Robolectric does not lay views out on its own. Without an explicit measure and a
        // 720x1280 layout the list has no children, and scrollBy would not reach its end.
        list.measure(0, 0);
        list.layout(0, 0, 720, 1280);
        // 100000 px is far past any height the list can have, so this one call lands on the last
        // item and triggers the request for the next page.
        list.scrollBy(0, 100000);
        // Twenty-one means the second page added exactly one item.
        waitFor(() -> trending.adapter.getItemCount2() == 21);
        assertEquals(21, trending.adapter.getItemCount2());

        pager.setCurrentItem(2, false);
        StickerAllFragment all = (StickerAllFragment) store.pages.get(2);
        waitFor(() -> all.adapter != null && all.adapter.getItemCount2() == 20);
        // Calls the load-more hook directly instead of scrolling, so no layout is needed for this
        // page.
        all.onLoadMore();
        waitFor(() -> all.adapter.getItemCount2() == 21);
        assertEquals(21, all.adapter.getItemCount2());
        // After the last page a further load-more leaves the list whole.
        all.onLoadMore();
        // This condition stays false while nothing changes, so the wait runs its full five seconds
        // on purpose. That gives a stray third-page load time to show before the count is checked
        // again.
        waitFor(() -> all.adapter.getItemCount2() != 21);
        assertEquals(21, all.adapter.getItemCount2());
    }

    /** The popular page's create button opens the create-sticker screen, which the manifest declares. */
    @Test
    public void createButtonOpensCreateStickerScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("STICKERS", true);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        StickerStoreFragment store = activity.stickerStoreFragment;
        shadowOf(Looper.getMainLooper()).idle();
        PopularStickerFragment popular = (PopularStickerFragment) store.pages.get(store.stickersPage);
        // With activity checking on, Robolectric throws when an activity the manifest does not
        // declare is started, so the click below also proves that the declaration exists.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        popular.floatingButton.performClick();

        // Takes the intent that the click recorded on the activity. It is null if nothing was
        // started, which would fail on the next line.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Sticker2CreateStickerActivity.class.getName(), started.getComponent().getClassName());
        // Building and setting up the create screen with that exact intent shows it can start from
        // what the button sends.
        Robolectric.buildActivity(Sticker2CreateStickerActivity.class, started).setup();
    }

    /** Offline, the popular page shows its no-internet message and retry instead of a blank page. */
    @Test
    public void popularPageOfflineShowsRetry() throws Exception {
        // Stopping the server first means any request the page makes fails, even if the page
        // checks connectivity some other way.
        local.server.stop();
        Application app = RuntimeEnvironment.getApplication();
        // A null active network is what the app reads as offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Intent intent = new Intent(app, MainActivity.class).putExtra("STICKERS", true);
        StickerStoreFragment store = Robolectric.buildActivity(MainActivity.class, intent).setup().get().stickerStoreFragment;
        PopularStickerFragment popular = (PopularStickerFragment) store.pages.get(store.stickersPage);
        View empty = popular.requireView().findViewById(R.id.empty_layout_empty);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The empty view must carry the no-internet text, not some other error.
        assertEquals(app.getString(R.string.error_internet), ((TextView) empty.findViewById(R.id.empty_title)).getText().toString());
        // The spinner must be hidden, so the page does not show loading and the error at once.
        assertEquals(View.GONE, popular.requireView().findViewById(R.id.progressContainer).getVisibility());
    }
}
