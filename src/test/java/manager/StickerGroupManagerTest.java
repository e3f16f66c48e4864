/*
 * Checks that sticker packs added to the manager are stored in preferences once per key, with the
 * latest addition first, and that the loader task reads them back in that order. Both background
 * tasks run on the thread pool and are waited on with get. The main looper is then idled so their
 * callbacks, delivered there, have run before the assertions.
 */
package manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;

import com.bralerix.model.Sticker2.StickerGroup;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class StickerGroupManagerTest {

    @Test
    public void addedPackIsStoredAndLoadedNewestFirstWithoutDuplicates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The holder gets the application context before the manager is first used.
        AppContextHolder.getInstance().init(context);
        StickerGroupManager manager = StickerGroupManager.getInstance();
        manager.addGroup(group("hearts"));
        manager.addGroup(group("roses"));
        StickerGroup again = group("hearts");
        // Re-adding hearts after roses tests duplicates. Newest first with duplicates kept would
        // give hearts, roses, hearts. The expected hearts, roses shows the old entry is dropped
        // and the pack moves to the front.
        manager.addGroup(again);
        List<StickerGroup> saved = new ArrayList<>();
        StickerGroupManager.SaveTask save = new StickerGroupManager.SaveTask(context, again, new StickerGroupManager.SaveCallback() {
            @Override
            public void onSaveSuccess(StickerGroup group) {
                saved.add(group);
            }

            @Override
            public void onSaveFailed() {
            }
        });
        // get waits only for doInBackground. onPostExecute is posted to the main looper, which is
        // why the looper is idled before counting saved.
        save.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved.size());
        assertEquals("[hearts, roses]", keys(Prefs.getList(StickerGroup.class, StickerGroupManager.KEY_GROUPS)));

        List<StickerGroup> loaded = new ArrayList<>();
        new StickerManager.LoadGroupsTask(context, loaded::addAll).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[hearts, roses]", keys(loaded));
    }

    private static StickerGroup group(String key) {
        StickerGroup group = new StickerGroup();
        group.key = key;
        group.name = key;
        return group;
    }

    /**
     * Returns List.toString, so a whole order compares as one string such as [hearts, roses].
     */
    private static String keys(List<StickerGroup> groups) {
        List<String> keys = new ArrayList<>();
        for (StickerGroup group : groups) {
            keys.add(group.key);
        }
        return keys.toString();
    }
}
