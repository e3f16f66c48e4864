/*
 * Checks the about screen's hidden gesture: ten clicks on the version button put a text on the
 * clipboard that holds a device id line and a channel line, each ending in a newline.
 */
package app.agent;

import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.bralerix.ui.settings.AboutActivity;
import com.ikeyboard.theme.pink.roses.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AgentUtilTest {

    @Test
    public void tenthVersionTapCopiesDeviceIdAndChannel() {
        // Makes Log.isLoggable report true for the KeyboardDebug tag at ERROR level during this
        // test.
        ShadowLog.setLoggable("KeyboardDebug", Log.ERROR);
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View version = activity.findViewById(R.id.about_version_btn);
        // Exactly ten clicks, the count named in the test.
        for (int tap = 0; tap < 10; tap++) {
            version.performClick();
        }

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // If nothing was copied, getPrimaryClip returns null and the test fails with an exception
        // here.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // A 32-hex id, made once and the same on every later call.
        assertTrue(copied, copied.contains("DeviceUID = " + AgentUtil.getDeviceId() + "\n"));
        assertTrue(copied, AgentUtil.getDeviceId().matches("[0-9a-f]{32}"));
        assertTrue(copied, copied.contains("Channel = GOOGLE_PLAY\n"));
    }
}
