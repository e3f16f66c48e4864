/*
 * Checks that a market push opens the promoted app's Google Play page. PushActivity is started
 * with a PushMsgContentSmartCrossList extra, and its open button is tapped. The intent the
 * application then received is checked for its action, package and full URL.
 */
package com.bralerix.ui.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ikeyboard.theme.pink.roses.R;
import com.smartcross.app.model.PushMsgContentSmartCrossList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** A market push opens the promoted app's store page, its referrer marking the keyboard not set up. */
    @Test
    public void marketPushOpensStorePage() {
        // Of the fields given to the content, only the promoted package name shows up in the
        // expected URL.
        PushMsgContentSmartCrossList content =
                new PushMsgContentSmartCrossList("Emoji Keyboard", 1, "com.example.promoted", null, "push_ref", 7);
        Intent intent = new Intent(app, PushActivity.class).putExtra(PushActivity.EXTRA_CONTENT, content);
        PushActivity activity = Robolectric.buildActivity(PushActivity.class, intent).setup().get();

        activity.findViewById(R.id.pushOpenTV).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Setting the package means only the Play Store app can handle this VIEW intent.
        assertEquals("com.android.vending", store.getPackage());
        // The referrer is percent-encoded, with %3D for = and %26 for &, so all its utm parameters
        // stay inside the single referrer value.
        assertEquals("https://play.google.com/store/apps/details?id=com.example.promoted&referrer=utm_source%3D"
                + "keyboard_not_install_push%26utm_medium%3Dcpc%26utm_term%3Dsmartcross", store.getDataString());
    }
}
