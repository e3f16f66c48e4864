/*
 * Checks the item list that the background picker's view model builds: a header item for each
 * group, with built-in entries and a bundled picture under the first group only, then each group's
 * remote backgrounds. One test waits for the model's own asynchronous load, which uses the default
 * config. The other calls buildLayoutItems directly with two groups.
 */
package app.tortaren.background;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundGroup;
import com.bralerix.tortaren.model.BackgroundLayoutItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BackgroundViewModelTest {

    /** Without remote groups (the config default) the picker still lists its built-in entries. */
    @Test
    public void listsBuiltInEntriesWhenTheConfigHasNoGroups() throws InterruptedException {
        BackgroundViewModel viewModel = new BackgroundViewModel();
        // The items come from background work, so the loop polls up to 200 times, 10 ms apart, and
        // drains the main looper each round so that posted LiveData updates land.
        for (int i = 0; i < 200 && viewModel.items.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<BackgroundLayoutItem> items = viewModel.items.getValue();
        assertNotNull(items);
        assertEquals(13, items.size());
        assertEquals("Hot", items.get(0).group.name);
        assertEquals(3, items.get(1).type);
        assertEquals(2, items.get(1).background.type);
        assertEquals(1, items.get(2).background.type);
        assertNull(items.get(3).background.background);
    }

    /** The built-in entries and the bundled picture come only under the first group. */
    @Test
    public void putsBuiltInEntriesUnderTheFirstGroupOnly() {
        BackgroundViewModel viewModel = new BackgroundViewModel();
        Background remote = new Background("http://localhost/bg/1.jpg", "http://localhost/bg/1_thumb.jpg", 0);
        List<BackgroundGroup> groups = Arrays.asList(new BackgroundGroup("Hot", Collections.singletonList(remote)),
                new BackgroundGroup("Love", Collections.singletonList(remote)));
        List<BackgroundLayoutItem> items = BackgroundViewModel.buildLayoutItems(viewModel, groups);
        // Seven items, traced: 0 is the Hot header, 1 and 2 are built-in entries, 3 is the bundled
        // asset picture and 4 is Hot's remote background; 5 is the Love header and 6 its
        // background, with no built-in entries under Love.
        assertEquals(7, items.size());
        assertEquals("file:///android_asset/images/theme/custom_background_1.webp", items.get(3).background.background);
        assertEquals(remote, items.get(4).background);
        assertEquals("Love", items.get(5).group.name);
        assertEquals(remote, items.get(6).background);
    }
}
