/*
 * Robolectric tests for TryoutKeyboardActivity, run without a server rule; each installs a theme
 * package through LocalServer.installTheme and opens the try-out with that package name in its
 * intent. The first test checks that both the preview keyboard and the ThemeManager singleton
 * report the chosen theme, and that activate opens setup. The second fakes a keyboard that is
 * enabled and set as the default. It then checks that intents from tryoutHelper apply the
 * downloaded theme and afterwards the app's own.
 */
package com.bralerix.ui.tryout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import app.keyboard.theme.ThemeManager;
import appcontext.AppContextHolder;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class TryoutKeyboardActivityTest {
    /**
     * Robolectric's application, used as the context for intents, settings and the input method
     * service.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened after a download: the preview keyboard wears the chosen theme; activate leads to setup. */
    @Test
    public void showsChosenThemeAndActivateOpensSetup() throws Exception {
        AppContextHolder.getInstance().init(app);
        LocalServer.installTheme(app, "theme.rose.pink");
        Intent intent = new Intent(app, TryoutKeyboardActivity.class)
                .putExtra("key_tryout_type", 3).putExtra("key_package_name", "theme.rose.pink").putExtra("key_source", "more_apps");
        TryoutKeyboardActivity activity = Robolectric.buildActivity(TryoutKeyboardActivity.class, intent).setup().get();
        // Advances the main looper by 300 ms of simulated time so posted work that builds the
        // preview keyboard runs before it is inspected.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);

        assertEquals("theme.rose.pink", activity.getBinding().keyboardContainer.theme.themeId);
        // The editor's keyboard draws the current theme: the try-out made the chosen one current.
        assertEquals("theme.rose.pink", ThemeManager.Holder.INSTANCE.getCurrentTheme(app).themeId);
        assertEquals(View.VISIBLE, activity.getBinding().toolBar.logoView.getVisibility());
        // Activate is shown here because this test enables no input method.
        assertEquals(View.VISIBLE, activity.getBinding().tvActivate.getVisibility());
        activity.getBinding().tvActivate.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
    }

    /** With the keyboard enabled and picked, try-out applies a downloaded theme, and home's Apply the app's own again. */
    @Test
    public void appliesThemeWhileKeyboardReady() throws Exception {
        AppContextHolder.getInstance().init(app);
        LocalServer.installTheme(app, "theme.rose.pink");
        // Registers this package's LatinIME as an enabled input method on the shadow
        // InputMethodManager.
        shadowOf((InputMethodManager) app.getSystemService(Application.INPUT_METHOD_SERVICE)).setEnabledInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo(app.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        // Then makes it the default input method, using the package/class form of its id, so the
        // keyboard counts as both enabled and picked.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                app.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        ThemeManager manager = ThemeManager.Holder.INSTANCE;

        Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.tryoutHelper.createMoreActivityIntent(app, "theme.rose.pink", "more_apps")).setup();
        assertEquals("theme.rose.pink", manager.getCurrentTheme(app).themeId);
        assertTrue(manager.isApplied("theme.rose.pink"));
        // createNormalIntent with the app's own package name switches back to the built-in theme,
        // which ThemeManager identifies by that package name.
        Robolectric.buildActivity(TryoutKeyboardActivity.class,
                TryoutKeyboardActivity.tryoutHelper.createNormalIntent(app, app.getPackageName(), "keyboard")).setup();
        assertEquals(app.getPackageName(), manager.getCurrentTheme(app).themeId);
        assertTrue(manager.isApplied(app.getPackageName()));
    }
}
