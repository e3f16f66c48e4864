/*
 * Checks that online stickers sent through MultiCallback.CURSOR_HAS_ROWS show up on the sticker
 * layout's recent page, which is read through a SwitchCallback for page 0. Each sticker's image
 * comes from its small URL, or from its preview when there is none. The newest batch goes first,
 * and the page keeps a single entry per id.
 */
package app.support;

import static org.junit.Assert.assertEquals;

import com.bralerix.inputmethod.keyboard.Sticker2ContainerLayout;
import com.bralerix.model.Sticker2;
import com.bralerix.model.keyboard.OnlineStickerObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.callback.SwitchCallback;
import appcontext.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class RecentOnlineStickersTest {

    /**
     * Builds an online sticker whose preview is "preview-" plus the id; a null smallUrl leaves
     * small unset, so the preview fallback can be seen.
     */
    private static OnlineStickerObject online(String id, String smallUrl) {
        OnlineStickerObject sticker = new OnlineStickerObject();
        sticker.id = id;
        sticker.preview = "preview-" + id;
        if (smallUrl != null) {
            sticker.small = new OnlineStickerObject.Image();
            sticker.small.url = smallUrl;
        }
        return sticker;
    }

    @Test
    public void fetchedStickersGoFirstOnTheRecentPageWithoutDuplicates() {
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        Sticker2ContainerLayout layout = new Sticker2ContainerLayout(RuntimeEnvironment.getApplication(), null);
        SwitchCallback recentPage = new SwitchCallback(layout, 0);

        // Batch [a, b] comes back as b then a: b has no small image and shows its preview, while a
        // shows its small URL.
        MultiCallback.CURSOR_HAS_ROWS.done(Arrays.asList(online("a", "small-a"), online("b", null)));
        List<Sticker2> recent = (List<Sticker2>) recentPage.work(null);
        assertEquals(2, recent.size());
        assertEquals("b", recent.get(0).key);
        assertEquals("preview-b", recent.get(0).image.url);
        assertEquals("small-a", recent.get(1).image.url);

        // Sending a again moves it to the front instead of adding a second entry, so the size
        // stays 2.
        MultiCallback.CURSOR_HAS_ROWS.done(Collections.singletonList(online("a", "small-a")));
        recent = (List<Sticker2>) recentPage.work(null);
        assertEquals(2, recent.size());
        assertEquals("a", recent.get(0).key);
        assertEquals("b", recent.get(1).key);
    }
}
