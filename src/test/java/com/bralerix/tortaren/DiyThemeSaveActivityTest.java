/*
 * Drives the DIY theme flow from editor to save screen under Robolectric. openEditor builds the
 * editor and waits for its first picture. saveAndUnlock then taps save, builds the save screen
 * from the intent the editor started, and taps the rewarded unlock. Each test afterwards checks
 * what ThemeManager, the app's private storage and the editor hold. All waiting is done by polling
 * with idle(), which pairs short real sleeps for background work with draining the main looper.
 */
package com.bralerix.tortaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import ads.AdConfigRegistry;
import app.keyboard.theme.ThemeManager;
import app.keyboard.theme.Theme2;
import com.ikeyboard.theme.pink.roses.R;

import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import server.LocalServer;


@RunWith(RobolectricTestRunner.class)
public class DiyThemeSaveActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * One polling step: the 10 ms real sleep gives background threads time to post their results,
     * and idle() then runs whatever they queued on the main looper; a loop of 300 such steps waits
     * about 3 seconds at most.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The editor as the app opens it, once its default picture shows. */
    private static TortaRenActivity openEditor(Context context) throws InterruptedException {
        TortaRenActivity editor = Robolectric.buildActivity(TortaRenActivity.class, TortaRenActivity.createIntent(context, "home")).setup().get();
        // Stops after 300 steps, about 3 seconds, without failing, so a picture that never arrives
        // shows up later as an assertion or null error rather than here.
        for (int i = 0; i < 300 && editor.preview.shownBackground == null; i++) {
            idle();
        }
        return editor;
    }

    /** The editor's save opens the save screen, where the rewarded unlock saves the theme. */
    private static DiyThemeSaveActivity saveAndUnlock(TortaRenActivity editor) throws InterruptedException {
        editor.findViewById(R.id.diy_save).performClick();
        // getNextStartedActivity takes the intent off the queue, and the save screen is built from
        // that same intent so it receives whatever extras the editor put in it.
        Intent save = shadowOf(editor).getNextStartedActivity();
        DiyThemeSaveActivity activity = Robolectric.buildActivity(DiyThemeSaveActivity.class, save).setup().get();
        // The unlock is only tapped once the general_rewarded config reports itself available,
        // after up to about 1 second of polling.
        for (int i = 0; i < 100 && !AdConfigRegistry.INSTANCE.findConfig("general_rewarded").isAvailable(null); i++) {
            idle();
        }
        activity.findViewById(R.id.tvAdUnlock).performClick();
        // currentTheme is only set after the reward is handled, so this wait is what lets callers
        // read it.
        for (int i = 0; i < 100 && activity.getViewModel().currentTheme == null; i++) {
            idle();
        }
        return activity;
    }

    /**
     * The rewarded unlock writes the DIY theme, which ThemeManager then lists (My downloads reads
     * that list) and apply makes current.
     */
    @Test
    public void rewardSavesTheDiyThemeAndApplyMakesItCurrent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DiyThemeSaveActivity activity = saveAndUnlock(openEditor(context));
        Theme2 saved = activity.getViewModel().currentTheme;
        assertNotNull(saved);
        assertTrue(ThemeManager.Holder.INSTANCE.customThemes.contains(saved));
        // The saved theme is stored as its themeId plus .json in the app's private custom_theme
        // folder.
        assertTrue(new java.io.File(context.getDir("custom_theme", Context.MODE_PRIVATE), saved.themeId + ".json").exists());

        // Registers this app's LatinIME as enabled and as the default input method, the latter in
        // the package/class form Settings uses, before apply is tapped.
        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                        context.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        activity.findViewById(R.id.tv_diy_theme_save_apply).performClick();
        // Equality with the instance taken from the save screen shows that apply switched
        // ThemeManager to this very theme.
        assertEquals(saved, ThemeManager.Holder.INSTANCE.getCurrentTheme(context));
    }

    /**
     * A second DIY theme made later with a server picture keeps its own picture, and the first
     * keeps its own; back in the editor after the save, it closes without asking to discard.
     */
    @Test
    public void eachSavedThemeKeepsItsPictureAndTheEditorKnowsItIsSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Theme2 first = saveAndUnlock(openEditor(context)).getViewModel().currentTheme;
        // Under Robolectric, SystemClock.sleep moves the fake clock forward a second, so the
        // second theme is made at a later time than the first.
        SystemClock.sleep(1000);
        TortaRenActivity editor = openEditor(context);
        // Kept by reference so the wait below can tell when a new bitmap replaces the default one.
        Bitmap shown = editor.preview.shownBackground;
        RecyclerView list = editor.findViewById(R.id.rv_custom_background);
        // A RecyclerView only creates view holders during layout; without this measure and layout
        // pass, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Position 5 is a server background, the same position the badge test in
        // TortaRenActivityTest relies on.
        list.findViewHolderForAdapterPosition(5).itemView.performClick();
        LocalServer.await(() -> editor.preview.shownBackground != shown);
        DiyThemeSaveActivity save = saveAndUnlock(editor);
        Theme2 second = save.getViewModel().currentTheme;

        Bitmap firstPicture = ((BitmapDrawable) first.loadDrawable("keyboard_background")).getBitmap();
        Bitmap secondPicture = ((BitmapDrawable) second.loadDrawable("keyboard_background")).getBitmap();
        // Different widths show that each theme reads its own stored picture; if both read one
        // file, the widths would match.
        assertNotEquals(firstPicture.getWidth(), secondPicture.getWidth());

        // Back on the save screen sets its result, and receiveResult then hands that result to the
        // editor as if the save screen had returned.
        save.onBackPressed();
        shadowOf(editor).receiveResult(save.getIntent(), shadowOf(save).getResultCode(), null);
        editor.onBackPressed();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // No discard dialog appeared, and the editor closed straight away.
        assertTrue(editor.isFinishing());
    }
}
