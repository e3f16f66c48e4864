package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import ads.AdConfigRegistry;
import app.keyboard.theme.ThemeManager;
import app.keyboard.theme.Theme2;
import com.ikeyboard.theme.pink.roses.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The editor's save opens the save screen; the rewarded unlock writes the DIY theme, which
     * ThemeManager then lists (My downloads reads that list) and apply makes current.
     */
    @Test
    public void rewardSavesTheDiyThemeAndApplyMakesItCurrent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TortaRenActivity editor = Robolectric.buildActivity(TortaRenActivity.class, TortaRenActivity.createIntent(context, "home")).setup().get();
        for (int i = 0; i < 300 && editor.preview.shownBackground == null; i++) {
            idle();
        }
        editor.findViewById(R.id.diy_save).performClick();
        Intent save = shadowOf(editor).getNextStartedActivity();

        DiyThemeSaveActivity activity = Robolectric.buildActivity(DiyThemeSaveActivity.class, save).setup().get();
        for (int i = 0; i < 100 && !AdConfigRegistry.INSTANCE.findConfig("general_rewarded").isLoading(null); i++) {
            idle();
        }
        activity.findViewById(R.id.tvAdUnlock).performClick();
        for (int i = 0; i < 100 && activity.getViewModel().currentTheme == null; i++) {
            idle();
        }
        Theme2 saved = activity.getViewModel().currentTheme;
        assertNotNull(saved);
        assertTrue(ThemeManager.Holder.INSTANCE.customThemes.contains(saved));
        assertTrue(new java.io.File(context.getDir("custom_theme", Context.MODE_PRIVATE), saved.themeId + ".json").exists());

        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                        context.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        activity.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        assertEquals(saved, ThemeManager.Holder.INSTANCE.getCurrentTheme(context));
    }
}
