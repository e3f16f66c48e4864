/*
 * Covers the sticker pack page with packs from the server. An unlocked pack is added with its
 * action button and a locked one with its price button, and both end up on the keyboard's stored
 * group list. open builds the page for a group through the companion newIntent. idleUntilAdded
 * waits on the share button, which becomes visible once the save is done. The stored list and the
 * store preferences persist between the two packs, so order and unlock state are checked after
 * both have been added.
 */
package com.bralerix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.bralerix.model.Sticker2.StickerGroup;
import com.bralerix.request.RequestManager;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import manager.StickerGroupManager;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import server.LocalServer;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class Sticker2ContentActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Builds the page and runs it through setup(), so its views are ready for clicks right away.
     */
    private Sticker2ContentActivity open(StickerGroup group) {
        Context context = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(Sticker2ContentActivity.class,
                Sticker2ContentActivity.Companion.newIntent(context, group, false)).setup().get();
    }

    /** Waits for the save task to report back on the main thread: the screen shows the pack as added. */
    private static void idleUntilAdded(Sticker2ContentActivity activity) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 seconds; on timeout it returns quietly and leaves the
        // later assertions to fail.
        for (int i = 0; i < 300 && activity.binding.shareButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Add puts the pack on the keyboard's list and hands it back to the store page; a locked pack unlocks on its price button. */
    @Test
    public void addAndUnlockPacksFromTheServer() throws Exception {
        // Initialised here because RequestManager is used on the next line.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        // execute() runs the request synchronously, and the stickers list is read from the
        // response body; the assertions below rely on the first two packs being hearts and roses.
        List<StickerGroup> groups = RequestManager.getInstance().getApi().getStickers(0, 20).execute().body().data.stickers;
        StickerGroup hearts = groups.get(0);
        StickerGroup roses = groups.get(1);

        Sticker2ContentActivity activity = open(hearts);
        assertEquals(View.VISIBLE, activity.binding.actionText.getVisibility());
        activity.binding.actionText.performClick();
        idleUntilAdded(activity);
        // The added pack sits at the head of the stored list under KEY_GROUPS.
        assertEquals("hearts", Prefs.getList(StickerGroup.class, StickerGroupManager.KEY_GROUPS).get(0).key);
        assertEquals(32768, shadowOf(activity).getResultCode());
        // The result intent hands the group back to the store page as a parcelable "group" extra.
        assertEquals("hearts", ((StickerGroup) shadowOf(activity).getResultIntent().getParcelableExtra("group")).key);

        Sticker2ContentActivity locked = open(roses);
        // A locked pack hides the add action and shows only the price button.
        assertEquals(View.GONE, locked.binding.actionText.getVisibility());
        assertEquals(View.VISIBLE, locked.binding.priceText.getVisibility());
        locked.binding.priceText.performClick();
        idleUntilAdded(locked);
        // roses went in front of hearts, so newly added packs are stored first.
        assertTrue(keys(Prefs.getList(StickerGroup.class, StickerGroupManager.KEY_GROUPS)).startsWith("[roses, hearts"));
        // Because the default is true, this check only passes if the "roses" flag was actually
        // written as false.
        assertFalse(locked.getSharedPreferences("sticker2_store_base_shared_pref", 0).getBoolean("roses", true));
        // A newly opened page for the same pack reads that flag and hides the price button.
        assertEquals(View.GONE, open(roses).binding.priceText.getVisibility());
    }

    /**
     * Joins the keys with List.toString into a form such as [roses, hearts], so a prefix check can
     * test their order.
     */
    private static String keys(List<StickerGroup> groups) {
        List<String> keys = new ArrayList<>();
        for (StickerGroup group : groups) {
            keys.add(group.key);
        }
        return keys.toString();
    }
}
