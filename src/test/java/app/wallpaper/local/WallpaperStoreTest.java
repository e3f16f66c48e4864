/*
 * Checks the local store of unlocked wallpapers from end to end. Two wallpapers unlocked through
 * LocalWallpaperUnlocks must load into WallpaperManagementViewModel as unlocked, in unlock order,
 * with the empty state false. Deleting both and loading again must leave an empty list with the
 * empty state true. The Kotlin suspend actions are run from Java through runBlocking, so each step
 * finishes before the next assertion.
 */
package app.wallpaper.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Lock;
import com.bralerix.data.model.wallpaper.State;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperContent;
import com.bralerix.data.model.wallpaper.WallpaperKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ui.wallpaper.manager.LoadWallpaperItemsAction;
import ui.wallpaper.manager.WallpaperManagementViewModel;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {

    /**
     * Builds a wallpaper that uses its key for its first two fields, has a local image URL derived
     * from the key, and a Lock(1); whether it counts as locked is decided through the unlock
     * store.
     */
    private static Wallpaper wallpaper(String key) {
        return new Wallpaper(key, key, new WallpaperContent("http://127.0.0.1/" + key + ".png"),
                "http://127.0.0.1/" + key + ".png", new Author("author"), new Lock(1), new State());
    }

    /**
     * Runs the load action to completion on the calling thread, after which itemsLiveData and
     * emptyState hold its result.
     */
    private static void load(WallpaperManagementViewModel viewModel) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new LoadWallpaperItemsAction(viewModel, null));
    }

    @Test
    public void unlockedWallpapersAreListedAndDeleted() throws Exception {
        Wallpaper bloom = wallpaper("wp_bloom");
        LocalWallpaperUnlocks.INSTANCE.unlock(bloom);
        LocalWallpaperUnlocks.INSTANCE.unlock(wallpaper("wp_sky"));
        // After unlock, isLocked reports false even though the wallpaper was built with a Lock
        // value.
        assertFalse(WallpaperKt.isLocked(bloom));

        WallpaperManagementViewModel viewModel = new WallpaperManagementViewModel();
        load(viewModel);
        assertEquals(2, viewModel.itemsLiveData.getValue().size());
        Wallpaper stored = viewModel.itemsLiveData.getValue().get(0).getWallpaper();
        // The first unlocked wallpaper comes first in the list.
        assertEquals("wp_bloom", stored.getKey());
        assertFalse(WallpaperKt.isLocked(stored));
        assertEquals(false, viewModel.emptyState.getValue());

        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DeleteWallpaperAction(bloom, null));
        // wp_sky is deleted through a newly built wallpaper with the same key, so deletion cannot
        // depend on object identity.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new DeleteWallpaperAction(wallpaper("wp_sky"), null));
        // The list is only re-read by loading again; the earlier LiveData values stay until then.
        load(viewModel);
        assertTrue(viewModel.itemsLiveData.getValue().isEmpty());
        assertEquals(true, viewModel.emptyState.getValue());
    }
}
