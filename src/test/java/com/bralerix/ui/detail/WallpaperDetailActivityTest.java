package com.bralerix.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import app.detail.WallpaperSetAsFragment;
import app.wallpaper.local.WallpaperStore;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Lock;
import com.bralerix.data.model.wallpaper.State;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperContent;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.ikeyboard.theme.pink.roses.R;

import databinding.WallpaperSetAsBinding;

import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A wallpaper known only by its key is fetched, set on the home screen, kept on the device,
     * and the result page opens.
     */
    @Test
    public void detailDownloadsAndSetsWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Wallpaper petals = new Wallpaper("wp_petals", "Petals", new WallpaperContent(""), "",
                new Author(""), new Lock(0), new State());
        WallpaperDetailActivity.Companion.start(app, "wallpaper_page", petals);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<WallpaperDetailActivity> controller =
                Robolectric.buildActivity(WallpaperDetailActivity.class, intent);
        controller.get().setTheme(R.style.AppTheme);
        WallpaperDetailActivity detail = controller.setup().get();

        waitFor(() -> !detail.getViewModel().wallpaper.getContent().getImageUrl().isEmpty()
                && detail.items.stream().anyMatch(item -> item instanceof WallpaperItem));
        assertTrue(detail.getViewModel().wallpaper.getContent().getImageUrl().endsWith("wp_petals.png"));

        detail.findViewById(R.id.wallpaperApplyTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperSetAsFragment dialog = (WallpaperSetAsFragment) detail.getSupportFragmentManager().findFragmentByTag("set_as");
        ((WallpaperSetAsBinding) dialog.binding).setAsWallpaperTV.performClick();
        waitFor(() -> !dialog.isAdded());

        assertFalse(dialog.isAdded());
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("wp_petals", WallpaperStore.INSTANCE.list().get(0).getKey());
        assertEquals(WallpaperResultActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
