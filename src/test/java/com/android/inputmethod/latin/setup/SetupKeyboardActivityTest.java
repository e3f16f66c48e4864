/*
 * Walks the keyboard setup screen through its three steps in Robolectric: enable, pick, done. The
 * test clicks the step button and checks that it opens the system input-method settings. It then
 * makes the keyboard enabled and resumes the activity, which moves the step to pick. Finally it
 * sets the keyboard as the default input method and sends a focus change, after which the screen
 * finishes with RESULT_OK.
 */
package com.android.inputmethod.latin.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInputMethodManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SetupKeyboardActivityTest {
    /**
     * Uses the package/class form. It must match the package and class of the InputMethodInfo
     * registered below, so that the default input method set later is recognised as this keyboard.
     */
    private static final String IME_ID =
            "com.ikeyboard.theme.pink.roses/com.android.inputmethod.latin.LatinIME";

    @Test
    public void wizardStepsFromEnableToPickToDone() {
        Context context = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start and resume, so the step has been
        // decided before the first assertion.
        ActivityController<SetupKeyboardActivity> controller = Robolectric.buildActivity(
                SetupKeyboardActivity.class, SetupKeyboardActivity.newIntent(context, null)).setup();
        SetupKeyboardActivity activity = controller.get();

        assertEquals(SetupKeyboardActivity.STEP_ENABLE, activity.step);
        activity.stepButton.performClick();
        // The shadow records the started intent without launching anything. It lets the test check
        // which settings screen the button asked for.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, opened.getAction());

        ShadowInputMethodManager manager =
                shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE));
        // Registers the keyboard as enabled in the shadow manager. Until this happens the activity
        // can only report the enable step.
        manager.setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                "com.ikeyboard.theme.pink.roses", "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        // Pausing and resuming makes the activity look at the enabled list again, as it would when
        // the user comes back from settings.
        controller.pause().resume();
        assertEquals(SetupKeyboardActivity.STEP_PICK, activity.step);

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, IME_ID);
        // Only a focus change triggers the next check here, mirroring the return from the system
        // input-method picker, which does not pause the activity.
        activity.onWindowFocusChanged(true);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
