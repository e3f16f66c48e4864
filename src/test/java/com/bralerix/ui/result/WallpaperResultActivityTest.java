/*
 * Opens the wallpaper result page with no extras and waits for its item list. The list holds an
 * applied row first, then wallpapers from the local server, with an ad slot among them. The OK
 * button sits inside the first row's view, so the list is laid out before the button is clicked
 * and the page's result is read afterwards.
 */
package com.bralerix.ui.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.AdPlaceholderItem;
import com.bralerix.data.model.ApplySucceedItem;
import com.bralerix.data.model.WallpaperItem;
import com.ikeyboard.theme.pink.roses.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperResultActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /** The result page shows the applied row and more wallpapers with an ad slot; OK ends it with RESULT_OK. */
    @Test
    public void okFinishesWithResultOk() throws Exception {
        WallpaperResultActivity activity = Robolectric.buildActivity(WallpaperResultActivity.class).setup().get();
        // Polls up to 500 times, about 5 seconds in sleeps, until at least one WallpaperItem has
        // arrived.
        for (int i = 0; i < 500 && activity.items.stream().noneMatch(item -> item instanceof WallpaperItem); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(activity.items.get(0) instanceof ApplySucceedItem);
        assertEquals("wp_petals", ((WallpaperItem) activity.items.get(1)).getWallpaper().getKey());
        // Index 3 holds the ad slot; index 2 is not checked.
        assertTrue(activity.items.get(3) instanceof AdPlaceholderItem);

        // Laid out so the holder for position 0 exists and its OK button can be clicked.
        RecyclerView list = activity.findViewById(R.id.wallpaperResultRV);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.okTV).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
