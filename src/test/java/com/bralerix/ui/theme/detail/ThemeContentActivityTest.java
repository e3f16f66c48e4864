package com.bralerix.ui.theme.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.keyboard.theme.ThemeManager;
import app.theme.detail.ThemeButtonState;
import app.vip.VipThemeCache;
import appcontext.AppContextHolder;
import databinding.ThemeContentBinding;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    private final Application app = RuntimeEnvironment.getApplication();

    /** A theme the server marks VIP opens locked; tapping it neither downloads, applies nor unlocks it. */
    @Test
    public void vipThemeStaysLocked() throws Exception {
        AppContextHolder.getInstance().init(app);
        VipThemeCache.getInstance().loadThemes();
        Intent intent = new Intent(app, ThemeContentActivity.class)
                .putExtra("key", "night_rose").putExtra("package_name", "theme.night.rose").putExtra("key_source", "push");
        ThemeContentActivity activity = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        LocalServer.await(() -> activity.viewModel.state.getValue() != null && VipThemeCache.getInstance().loaded);
        assertEquals(ThemeButtonState.REWARD_UNLOCK, activity.viewModel.state.getValue());
        ThemeContentBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.actionText.getVisibility());
        assertTrue(binding.titleText.getText().toString().contains("Pink Studio"));

        binding.actionText.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ThemeManager.Holder.INSTANCE.isApplied("theme.night.rose"));
        assertFalse(VipThemeCache.getInstance().vipThemes.contains("theme.night.rose"));
        assertEquals(ThemeButtonState.REWARD_UNLOCK, activity.viewModel.state.getValue());
    }

    /** A free theme: Free downloads its package; back on the page, Apply opens the try-out. */
    @Test
    public void freeThemeDownloadsThenAppliesIntoTryout() throws Exception {
        AppContextHolder.getInstance().init(app);
        Intent intent = new Intent(app, ThemeContentActivity.class)
                .putExtra("key", "mint_leaf").putExtra("package_name", "theme.mint.leaf").putExtra("key_source", "push");
        ThemeContentActivity activity = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        LocalServer.await(() -> activity.viewModel.state.getValue() == ThemeButtonState.FREE);

        activity.getBinding().labelText.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
        LocalServer.await(() -> activity.viewModel.state.getValue() == ThemeButtonState.APPLY);
        activity.getBinding().actionText.performClick();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals("theme.mint.leaf", tryout.getStringExtra("key_package_name"));
    }
}
