/*
 * Calls the remote dataset source's Kotlin suspend functions from Java against the local server
 * and checks what they return. The tests cover home and category sections, paging by offset,
 * single themes and wallpapers, and the empty or null results for unknown keys and for a stopped
 * server. The await helper bridges each suspend call: it runs the call inside runBlocking on a
 * worker thread while the test thread keeps draining the main looper, where results are delivered.
 * keys reduces item lists to their keys so whole orders compare in one assertion.
 */
package data.remote.dataset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralerix.data.model.dataset.PageDataset;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.dataset.PageSectionItem;
import com.bralerix.data.model.dataset.ResourceThemeData;
import com.bralerix.data.model.dataset.ResourceWallpaperData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DatasetRemoteDataSourceTest {
    private static final DatasetRemoteDataSource SOURCE = DatasetRemoteDataSource.INSTANCE;

    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Runs a suspend call to its end; Retrofit hands results to the main looper, which this
     * (main) thread keeps running meanwhile.
     */
    private static <T> T await(Function1<Continuation<? super T>, Object> call) throws Exception {
        // runBlocking supplies the continuation, which is how a Java caller invokes a suspend
        // function. The function's return value, or its suspension marker, goes back to
        // runBlocking.
        FutureTask<T> task = new FutureTask<>(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> call.invoke(continuation)));
        // runBlocking must not run on this thread: it would block the main looper that delivers
        // the response, and it would never finish.
        new Thread(task).start();
        // Polls every 5 ms with no timeout, so a call that never completes hangs the test.
        while (!task.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        // A failure inside the call comes out here as an ExecutionException and fails the test.
        return task.get();
    }

    private static List<String> keys(List<PageItem> items) {
        List<String> keys = new ArrayList<>();
        for (PageItem item : items) {
            keys.add(item.getKey());
        }
        return keys;
    }

    @Test
    public void homePageAndCategoryPage() throws Exception {
        // The home page yields two sections. The first is popular, holding rose_pink then
        // night_rose, and its thumbnail URLs are built on this run's server address, whose port
        // differs per test.
        List<PageSectionItem> sections = await(c -> SOURCE.getKeyboardPageData("kbtheme_main", c));
        assertEquals(2, sections.size());
        assertEquals("popular", sections.get(0).getKey());
        assertEquals(List.of("rose_pink", "night_rose"), keys(sections.get(0).getItems()));
        assertEquals(local.server.baseUrl() + "/files/images/rose_pink.png", sections.get(0).getItems().get(0).getThumbUrl());

        List<PageItem> fresh = await(c -> SOURCE.getKeyboardSectionData("fresh", 0, 20, c));
        assertEquals(List.of("mint_leaf"), keys(fresh));
    }

    @Test
    public void categoryPagesUntilOffsetIsMinusOne() throws Exception {
        List<String> seen = new ArrayList<>();
        int offset = 0;
        while (offset != -1) {
            int from = offset;
            // from is copied on each turn because the lambda needs an effectively final value.
            // With page size 2 and three items, the first page returns wp_petals and wp_bloom, a
            // later one wp_garden, and an offset of -1 ends the loop. A server that never sends -1
            // would loop forever.
            PageDataset page = await(c -> SOURCE.getWallpaperSectionData("flowers", from, 2, c));
            seen.addAll(keys(page.getSections().get(0).getItems()));
            offset = page.getOffset();
        }
        assertEquals(List.of("wp_petals", "wp_bloom", "wp_garden"), seen);
    }

    @Test
    public void themeAndWallpaperByKey() throws Exception {
        ResourceThemeData theme = await(c -> SOURCE.getKeyboardTheme("rose_pink", c));
        assertEquals("theme.rose.pink", theme.getItem().getPkgName());
        assertEquals(local.server.baseUrl() + "/files/themes/theme.rose.pink.zip", theme.getItem().getThemeContent().getAndroidRawZipUrl());

        ResourceWallpaperData wallpaper = await(c -> SOURCE.getWallpaperResource("wp_bloom", c));
        assertEquals(1, wallpaper.getItem().getLock().getType());
        assertEquals(local.server.baseUrl() + "/files/images/wp_bloom.png", wallpaper.getItem().getContent().getImageUrl());
    }

    @Test
    public void missingKeyGivesNoData() throws Exception {
        // Unknown keys give null for single resources and an empty list for sections, not an
        // exception.
        assertNull(await(c -> SOURCE.getKeyboardTheme("no_such_theme", c)));
        assertNull(await(c -> SOURCE.getWallpaperResource("no_such_wallpaper", c)));
        assertTrue(((List<?>) await(c -> SOURCE.getKeyboardSectionData("no_such_section", 0, 20, c))).isEmpty());
    }

    @Test
    public void serverDownGivesNoData() throws Exception {
        // Once the server is stopped every request fails, and the source turns that into an empty
        // list or null.
        local.server.stop();
        assertTrue(((List<?>) await(c -> SOURCE.getKeyboardPageData("kbtheme_main", c))).isEmpty());
        assertNull(await(c -> SOURCE.getWallpaperPageData("wallpaper_main", c)));
    }
}
