/*
 * Robolectric test that hosts ThemeListFragment in a plain AppCompatActivity, waits until the
 * theme list from LocalServer is loaded, and checks that tapping the first card's preview starts
 * ThemeContentActivity with that theme's key.
 */
package store.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.ui.theme.detail.ThemeContentActivity;
import com.ikeyboard.theme.pink.roses.R;

import adapters.ThemeAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeListFragmentTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /** The store's theme page lists the server's themes; a card opens the theme's content page. */
    @Test
    public void listsThemesAndOpensContentPage() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme has to be set before setup runs onCreate, because AppCompat views need an
        // AppCompat theme when they inflate.
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        ThemeListFragment fragment = new ThemeListFragment();
        // commitNow creates the fragment's view at once, so adapter and recyclerView3 can be read
        // right after.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits up to about five seconds for the server's themes to arrive, with the same
        // drain-and-sleep rounds the other tests use.
        for (int i = 0; i < 500 && fragment.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(3, fragment.adapter.getItemCount());
        assertEquals("rose_pink", fragment.adapter.items.get(0).key);

        // Without a measure and layout the list has no view holders, so the lookup on the next
        // line would return null.
        fragment.recyclerView3.measure(0, 0);
        fragment.recyclerView3.layout(0, 0, 720, 1280);
        ((ThemeAdapter.CardHolder) fragment.recyclerView3.findViewHolderForAdapterPosition(0)).binding.previewIV.performClick();
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ThemeContentActivity.class.getName(), opened.getComponent().getClassName());
        // The card passes the theme key it shows, "rose_pink" from position 0, to the content
        // page.
        assertEquals("rose_pink", opened.getStringExtra("key"));
        assertTrue(opened.hasExtra("package_name"));
    }
}
