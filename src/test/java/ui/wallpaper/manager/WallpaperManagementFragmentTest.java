/*
 * Robolectric test for the downloaded-wallpaper manager. It puts one wallpaper into the shared
 * WallpaperStore, hosts WallpaperManagementFragment in a plain AppCompatActivity and waits until
 * the wallpaper is listed. Then it turns on delete mode, taps the row's delete icon, and checks
 * that both the store and the adapter end up empty and that the empty view shows. The store is
 * seeded before the fragment is added, so the fragment's first load already finds the entry.
 */
package ui.wallpaper.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.layout.FragmentWallpaperManagementBinding;
import app.wallpaper.local.WallpaperStore;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Lock;
import com.bralerix.data.model.wallpaper.State;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperContent;
import com.ikeyboard.theme.pink.roses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WallpaperManagementFragmentTest {

    /** My downloads lists the kept wallpaper; in delete mode its icon removes it from the device. */
    @Test
    public void listsKeptWallpaperAndDeletesIt() throws Exception {
        // Seeded before the fragment exists, so its first read of the store returns this one
        // wallpaper. The lock count of 0 is passed as given.
        WallpaperStore.INSTANCE.add(new Wallpaper("wp_sky", "Sky", new WallpaperContent("http://127.0.0.1/wp_sky.png"),
                "http://127.0.0.1/wp_sky.png", new Author("author"), new Lock(0), new State()));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        controller.setup();
        WallpaperManagementFragment fragment = new WallpaperManagementFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        // The binding field is cast to the generated type for this layout, which gives typed
        // access to llEmpty and recyclerView.
        FragmentWallpaperManagementBinding binding = (FragmentWallpaperManagementBinding) fragment.binding;
        // Waits up to about three seconds, in 300 drain-and-sleep rounds, for the list to pick up
        // the stored wallpaper.
        for (int i = 0; i < 300 && fragment.adapter.getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, fragment.adapter.getItemCount());
        // The empty view is hidden once there is a row.
        assertEquals(View.GONE, binding.llEmpty.getVisibility());

        fragment.setDeleteMode(true);
        // The drain applies the rebind that delete mode causes, so the rows show their delete
        // icons before the list is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = binding.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Child 0 is the only row, the wallpaper seeded above. Its ivDelete view is clicked
        // directly.
        list.getChildAt(0).findViewById(R.id.ivDelete).performClick();
        // The wait ends when the store is empty, not when the adapter is. The adapter count is
        // checked after the wait to show that both were updated.
        for (int i = 0; i < 300 && !WallpaperStore.INSTANCE.list().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(0, fragment.adapter.getItemCount());
        assertTrue(WallpaperStore.INSTANCE.list().isEmpty());
        // With no rows left, the empty view comes back.
        assertEquals(View.VISIBLE, binding.llEmpty.getVisibility());
    }
}
