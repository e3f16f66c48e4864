/*
 * Covers three app helpers under Robolectric, with the LocalServer rule applied around every test.
 * The home screen must end up showing its keyboard preview image. Utils.openUrl must start a
 * browser intent, and once activity starts fail it must fall back to a toast. A rewarded ad on the
 * more-keyboards preview must unlock only the keyboard whose unlock was pending.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.ikeyboard.theme.pink.roses.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.bralerix.ui.main.MainActivity;

import databinding.FragmentKeyboardHomeBinding;
import preview.more.MoreKeyboardsPreviewFragment;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Rule
    public final LocalServer local = new LocalServer();

    @Test
    public void homeScreenShowsTheKeyboardPreviewScreenshot() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentKeyboardHomeBinding binding = (FragmentKeyboardHomeBinding) activity.keyboardHomeFragment.binding;
        // The screenshot loads asynchronously, so the loop polls up to 300 times, draining the
        // main looper and then sleeping 10 ms, until the image view has a drawable.
        for (int i = 0; i < 300 && binding.bgIV.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(binding.bgIV.getDrawable() != null);
    }

    @Test
    public void openUrlStartsBrowserOrSaysThereIsNone() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.openUrl(app, "https://example.org/page");
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.org/page", opened.getDataString());
        // FLAG_ACTIVITY_NEW_TASK is required here because openUrl is given the application
        // context, not an activity, and Android refuses such starts without a new task.
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // From here on, starting an activity that nothing resolves throws, so openUrl takes its
        // no-browser branch; the toast is posted, hence the idle before it is read.
        shadowOf(app).checkActivities(true);
        Utils.openUrl(app, "https://example.org/page");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("No Browser", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void earnedRewardUnlocksOnlyTheKeyboardItWasFor() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MoreKeyboardsPreviewFragment fragment = new MoreKeyboardsPreviewFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        assertFalse(Utils.isWaUnlocked(activity));

        // The WA unlock tap showed the rewarded ad; the ad reports the reward.
        fragment.waUnlockPending = true;
        fragment.onRewardEarned("general_rewarded");

        assertTrue(Utils.isWaUnlocked(activity));
        assertFalse(Utils.isTgUnlocked(activity));
        View root = fragment.requireView();
        // After the reward, the WA apply button shows and its unlock layout is gone, while the TG
        // unlock layout stays visible because TG stays locked.
        assertEquals(View.VISIBLE, root.findViewById(R.id.applyWATV).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.unlockWALayout).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.unlockTGLayout).getVisibility());
    }
}
