package wallpaper.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.InternalWallpaperItem;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.ikeyboard.theme.pink.roses.R;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /** The first page of "wallpaper_main": title row, its wallpapers, a native ad after the second. */
    @Test
    public void firstPageLoadsWithTitleAndAdSlot() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        WallpaperFragment fragment = new WallpaperFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();

        fragment.loadData();
        for (int i = 0; i < 500 && (fragment.items.contains(LoadingItem.INSTANCE) || fragment.items.size() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertSame(InternalWallpaperItem.INSTANCE, fragment.items.get(0));
        assertEquals("Flowers", ((TitleItem) fragment.items.get(1)).getTitle());
        assertEquals("wp_petals", ((WallpaperItem) fragment.items.get(2)).getWallpaper().getKey());
        assertEquals("wp_bloom", ((WallpaperItem) fragment.items.get(3)).getWallpaper().getKey());
        // The "native" slot App's AdBootstrap registered filled while the page loaded.
        assertTrue(fragment.items.get(4) instanceof NativeAdItem);
        assertEquals("wp_garden", ((WallpaperItem) fragment.items.get(5)).getWallpaper().getKey());
        assertEquals(6, fragment.wallpaperAdapter.getItemCount());
        // The only page is the last one: further loads add nothing.
        fragment.loadData();
        assertTrue(!fragment.items.contains(LoadingItem.INSTANCE));
    }
}
