/*
 * Checks that the detail pager adapter builds one titled page view per position, with titles
 * cycling through three names. Each page is added to the container it is given.
 */
package app.detail;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ikeyboard.theme.pink.roses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DetailPagerAdapterTest {

    @Test
    public void pagesCycleWhatsAppTelegramAll() {
        DetailPagerAdapter adapter = new DetailPagerAdapter();
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        String[] expected = {"WhatsApp", "Telegram", "All", "WhatsApp", "Telegram", "All"};
        // Six positions cover two full cycles, so position 3 must repeat position 0's title, and
        // so on.
        for (int page = 0; page < expected.length; page++) {
            View root = (View) adapter.instantiateItem(container, page);
            assertEquals("page " + page, expected[page], ((TextView) root.findViewById(R.id.titleTV)).getText().toString());
        }
        // Each instantiateItem call adds its page to the container, which gives one child per
        // position.
        assertEquals(expected.length, container.getChildCount());
    }
}
