/*
 * Robolectric tests drive ThemeContentActivity from a push-style intent carrying a key, a package
 * name and a source, while a LocalServer rule serves the theme data and packages. Each test first
 * initialises AppContextHolder and waits with LocalServer.await until the view model's state
 * LiveData settles. It then clicks bound views and checks the button state, view visibility,
 * started services and activities, and toasts. A download is run by building
 * PackThemeDownloadService from the very intent the activity started. ThemeManager and
 * VipThemeCache are per-process singletons shared across tests, so a test resets or loads them
 * before building the activity.
 */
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

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralerix.service.PackThemeDownloadService;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.keyboard.theme.ThemeManager;
import app.theme.detail.ThemeButtonState;
import app.vip.VipThemeCache;
import appcontext.AppContextHolder;
import databinding.ThemeContentBinding;
import download.DownloadManager;
import download.DownloadTask;

import java.util.ArrayList;


import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeContentActivityTest {
    /**
     * The rule field must be public for JUnit; the failure test below stops its server so the
     * package fetch fails.
     */
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * Robolectric's application for the running test, used as the context for intents and strings
     * and as the shadow that records started services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A theme the server marks VIP opens locked; tapping it neither downloads, applies nor unlocks it. */
    @Test
    public void vipThemeStaysLocked() throws Exception {
        AppContextHolder.getInstance().init(app);
        // The VIP list is loaded before the activity is built. The await below waits for both a
        // state and the cache's loaded flag, so the vipThemes check at the end sees the finished
        // list.
        VipThemeCache.getInstance().loadThemes();
        Intent intent = new Intent(app, ThemeContentActivity.class)
                .putExtra("key", "night_rose").putExtra("package_name", "theme.night.rose").putExtra("key_source", "push");
        ThemeContentActivity activity = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        LocalServer.await(() -> activity.viewModel.state.getValue() != null && VipThemeCache.getInstance().loaded);
        assertEquals(ThemeButtonState.REWARD_UNLOCK, activity.viewModel.state.getValue());
        ThemeContentBinding binding = activity.getBinding();
        assertEquals(View.VISIBLE, binding.actionText.getVisibility());
        // Checked by substring, so the assertion holds whatever else the title text carries around
        // "Pink Studio".
        assertTrue(binding.titleText.getText().toString().contains("Pink Studio"));

        binding.actionText.performClick();
        // Idling the main looper runs anything the click posted, so the null checks below also
        // cover work that was delayed.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedService returns null when no service was started, which means no download
        // began.
        assertNull(shadowOf(app).getNextStartedService());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(ThemeManager.Holder.INSTANCE.isApplied("theme.night.rose"));
        // The tap must not add the package to the cache's vipThemes set either.
        assertFalse(VipThemeCache.getInstance().vipThemes.contains("theme.night.rose"));
        assertEquals(ThemeButtonState.REWARD_UNLOCK, activity.viewModel.state.getValue());
    }

    /**
     * A free theme: Free downloads its package, the page shows its progress, then Apply without the
     * spinner; Apply opens the try-out, and back on the page it shows applied without the spinner.
     */
    @Test
    public void freeThemeDownloadsThenAppliesIntoTryout() throws Exception {
        AppContextHolder.getInstance().init(app);
        Intent intent = new Intent(app, ThemeContentActivity.class)
                .putExtra("key", "mint_leaf").putExtra("package_name", "theme.mint.leaf").putExtra("key_source", "push");
        // The controller is kept so the same activity can be paused and resumed after the try-out.
        ActivityController<ThemeContentActivity> controller = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup();
        ThemeContentActivity activity = controller.get();
        LocalServer.await(() -> activity.viewModel.state.getValue() == ThemeButtonState.FREE);

        ThemeContentBinding binding = activity.getBinding();
        // On this page labelText starts the download, while actionText carries Apply once the
        // package is present.
        binding.labelText.performClick();
        assertEquals(View.VISIBLE, binding.loadingBar.getVisibility());
        // The click only records the service intent; Robolectric does not run it, which is why the
        // test runs the service by hand further down.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), started.getComponent().getClassName());
        // Mid-download, as the service reports it: its task queued, 40 % done.
        DownloadTask task = new DownloadTask();
        task.url = activity.viewModel.zipUrl;
        DownloadManager.Holder.instance.addTask(task);
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(PackThemeDownloadService.ACTION_PROGRESS_CHANGED)
                .putExtra("url", task.url).putExtra("progress", 40));
        // Local broadcasts are delivered through the main looper, so it is idled before the state
        // and views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ThemeButtonState.DOWNLOADING, activity.viewModel.state.getValue());
        assertEquals(View.VISIBLE, binding.secondaryBar.getVisibility());
        // A progress extra of 40 is shown as "40%".
        assertEquals("40%", binding.subtitleText.getText().toString());
        // The fake task is taken out of the shared DownloadManager so the real service run below
        // starts with no task for this url.
        DownloadManager.Holder.instance.removeTask(task.url);

        // Creates the service from the recorded intent and calls onStartCommand with flags 0 and
        // start id 1; it fetches the package from the local server.
        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
        LocalServer.await(() -> activity.viewModel.state.getValue() == ThemeButtonState.APPLY);
        assertEquals(View.GONE, binding.loadingBar.getVisibility());
        assertEquals(View.GONE, binding.secondaryBar.getVisibility());
        activity.getBinding().actionText.performClick();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        assertEquals("theme.mint.leaf", tryout.getStringExtra("key_package_name"));
        // Pausing and resuming refreshes the page after the try-out has opened, and the state then
        // reads APPLIED.
        controller.pause().resume();
        assertEquals(ThemeButtonState.APPLIED, activity.viewModel.state.getValue());
        assertEquals(View.GONE, binding.loadingBar.getVisibility());
    }

    /** A package the server can't serve: the failure is toasted and the spinner goes. */
    @Test
    public void failedDownloadIsToldAndStopsTheSpinner() throws Exception {
        AppContextHolder.getInstance().init(app);
        // The theme manager is one per process: forget the themes that earlier tests installed.
        ThemeManager.Holder.INSTANCE.setLocalThemes(new ArrayList<>());
        Intent intent = new Intent(app, ThemeContentActivity.class)
                .putExtra("key", "rose_pink").putExtra("package_name", "theme.rose.pink").putExtra("key_source", "push");
        ThemeContentActivity activity = Robolectric.buildActivity(ThemeContentActivity.class, intent).setup().get();
        // Any state is enough here; the test only needs the page ready before the click.
        LocalServer.await(() -> activity.viewModel.state.getValue() != null);
        activity.getBinding().labelText.performClick();
        assertEquals(View.VISIBLE, activity.getBinding().loadingBar.getVisibility());

        // The server is stopped after the click but before the service runs, so the fetch is what
        // fails, not the page load.
        local.server.stop();
        Robolectric.buildService(PackThemeDownloadService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        // The toast appears asynchronously, so its count is polled.
        LocalServer.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.getBinding().loadingBar.getVisibility());
    }
}
