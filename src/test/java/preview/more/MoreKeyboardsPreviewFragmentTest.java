/*
 * Hosts the more-keyboards preview fragment in a plain AppCompat activity and waits for the
 * general_rewarded ad to become available. It then clicks through unlocking the WA keyboard and
 * applying it. Applying again in the detail pager starts keyboard setup for a result.
 */
package preview.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.detail.DetailActivity;
import com.ikeyboard.theme.pink.roses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.AdConfigRegistry;
import app.util.Utils;
import databinding.MoreKeyboardsPreviewBinding;

@RunWith(RobolectricTestRunner.class)
public class MoreKeyboardsPreviewFragmentTest {

    /** The rewarded ad's reward unlocks the WA keyboard for good; its apply opens the pager, whose apply asks for keyboard setup. */
    @Test
    public void rewardUnlocksWaAndApplyLeadsToKeyboardSetup() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Sets the app theme on the bare host so the fragment's views inflate with the attributes
        // they need.
        host.setTheme(R.style.AppTheme);
        MoreKeyboardsPreviewFragment fragment = new MoreKeyboardsPreviewFragment();
        // commitNow attaches the fragment synchronously, so its binding exists right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Waits up to 300 rounds of 10 ms of real time while the ad loads on other threads and
        // reports through the main looper. If it never becomes available the loop just ends, and
        // the unlock assertions fail.
        for (int i = 0; i < 300 && !AdConfigRegistry.INSTANCE.findConfig("general_rewarded").isAvailable(null); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        MoreKeyboardsPreviewBinding binding = (MoreKeyboardsPreviewBinding) fragment.binding;
        assertEquals(View.GONE, binding.applyWATV.getVisibility());
        binding.unlockWALayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Checked through Utils with the host as context, apart from the fragment's own views.
        assertTrue(Utils.isWaUnlocked(host));
        assertEquals(View.VISIBLE, binding.applyWATV.getVisibility());
        assertEquals(View.VISIBLE, binding.unlockTGLayout.getVisibility());

        binding.applyWATV.performClick();
        Intent pager = shadowOf(host).getNextStartedActivity();
        assertEquals(0, pager.getIntExtra("index", -1));
        DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, pager).setup().get();
        detail.findViewById(R.id.applyV).performClick();
        // Setup is started for a result, so it is recorded among for-result starts rather than
        // returned by getNextStartedActivity.
        Intent setup = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
    }
}
