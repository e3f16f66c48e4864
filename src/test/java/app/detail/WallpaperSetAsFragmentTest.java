/*
 * Shows the set-as dialog in a real activity and taps its home-screen choice. It then checks that
 * the wallpaper manager received a bitmap for the system screen only, and that the dialog
 * dismissed itself.
 */
package app.detail;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.pink.roses.R;

import databinding.WallpaperSetAsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSetAsFragmentTest {

    /** "Home screen" without a wallpaper argument sets the bundled image on the home screen only. */
    @Test
    public void homeScreenChoiceSetsBundledWallpaper() throws Exception {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        AppCompatActivity activity = controller.get();
        // AppCompat views need an AppCompat theme, and it has to be set before setup creates the
        // activity.
        activity.setTheme(R.style.AppTheme);
        controller.setup();
        WallpaperSetAsFragment dialog = new WallpaperSetAsFragment();
        dialog.show(activity.getSupportFragmentManager(), "set_as");
        // Idling the main looper runs the fragment transaction, so binding exists before it is
        // used.
        shadowOf(Looper.getMainLooper()).idle();

        ((WallpaperSetAsBinding) dialog.binding).setAsWallpaperTV.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // Setting the wallpaper finishes asynchronously, so this idles the main looper until the
        // dialog removes itself. It gives up after 500 rounds of 10 ms, about five seconds.
        for (int i = 0; i < 500 && dialog.isAdded(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // A null lock-screen bitmap shows that the choice targeted the home screen alone.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertFalse(dialog.isAdded());
    }
}
