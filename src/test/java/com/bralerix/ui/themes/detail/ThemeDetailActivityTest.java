/*
 * Robolectric tests for ThemeDetailActivity, built through its companion createIntent, either from
 * an Item with a key and a package name or in preview mode. With a LocalServer rule serving the
 * theme data, the tests follow the view model's stateData from FREE, through the download service
 * and its DownloadProgressDialog, to APPLY. They then follow it into TryoutKeyboardActivity and
 * check that reopening the page shows APPLIED. The dialog is found by its fragment tag, and the
 * service is run by hand from the intent the activity started. One test points the download at an
 * image to check that the failure path installs nothing.
 */
package com.bralerix.ui.themes.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.model.app.Item;
import com.bralerix.service.PackThemeDownloadService;
import com.bralerix.ui.tryout.TryoutKeyboardActivity;

import app.keyboard.theme.ThemeManager;
import app.theme.detail.DownloadProgressDialog;
import app.theme.detail.ThemeButtonState;
import appcontext.AppContextHolder;
import app.ui.layout.DownloadProgressDialogBinding;
import databinding.ThemeDetailBinding;


import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeDetailActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opened from a home card: loads by key, downloads through the service with progress, applies into the try-out. */
    @Test
    public void freeThemeDownloadsThenAppliesIntoTryout() throws Exception {
        AppContextHolder.getInstance().init(app);
        Item item = new Item();
        item.key = "rose_pink";
        item.pkgName = "theme.rose.pink";
        // The same intent is used again below to open the page a second time.
        Intent intent = ThemeDetailActivity.Companion.createIntent(app, item, "Popular", "more_apps", 0, "");
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        // getBinding is cast to ThemeDetailBinding to reach the page's views.
        ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
        LocalServer.await(() -> activity.getViewModel().stateData.getValue() != null);
        assertEquals(ThemeButtonState.FREE, activity.getViewModel().stateData.getValue());
        assertEquals("Rose Pink", binding.nameTV.getText().toString());
        assertEquals(View.VISIBLE, binding.tvDownload.getVisibility());

        binding.tvDownload.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(PackThemeDownloadService.class.getName(), started.getComponent().getClassName());
        // The dialog is shown through the fragment manager, which commits on the main looper, so
        // idling comes before the lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DownloadProgressDialog dialog = (DownloadProgressDialog)
                activity.getSupportFragmentManager().findFragmentByTag("ThemeDetailActivity");
        assertTrue(dialog.isAdded());

        Robolectric.buildService(PackThemeDownloadService.class, started).create().startCommand(0, 1);
        LocalServer.await(() -> activity.getViewModel().stateData.getValue() == ThemeButtonState.APPLY);
        // Once the download finishes the percent text reads "100%".
        assertEquals("100%", binding.tvDownloadPercent.getText().toString());
        // The dialog's binding field is cast to reach its action button, which shows once the
        // package is ready.
        DownloadProgressDialogBinding dialogBinding = (DownloadProgressDialogBinding) dialog.binding;
        assertEquals(View.VISIBLE, dialogBinding.tvAction.getVisibility());

        dialogBinding.tvAction.performClick();
        // The click's work is posted, so the looper is idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent tryout = shadowOf(activity).getNextStartedActivity();
        assertEquals(TryoutKeyboardActivity.class.getName(), tryout.getComponent().getClassName());
        // The try-out intent carries type 3 and the theme's package name, and the detail page
        // finishes itself as it opens the try-out.
        assertEquals(3, tryout.getIntExtra("key_tryout_type", 0));
        assertEquals("theme.rose.pink", tryout.getStringExtra("key_package_name"));
        assertTrue(activity.isFinishing());

        // The try-out applies the theme: the detail opened again shows it applied, and it stays current.
        Robolectric.buildActivity(TryoutKeyboardActivity.class, tryout).setup();
        // A fresh activity built from the first intent takes its state from what the try-out
        // applied, not from the first page's view model.
        ThemeDetailActivity again = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        LocalServer.await(() -> again.getViewModel().stateData.getValue() == ThemeButtonState.APPLIED);
        assertEquals(View.VISIBLE, ((ThemeDetailBinding) again.getBinding()).ivDownloadComplete.getVisibility());
        // The current theme is read through a new ThemeManager instance instead of the shared one.
        assertEquals("theme.rose.pink", new ThemeManager().getCurrentTheme(app).themeId);
    }

    /** Preview mode (a push for this keyboard itself) promotes the keyboard: the button leads to setup while it is off. */
    @Test
    public void previewModeOpensSetupWhileKeyboardIsOff() {
        // An extra of 1 under theme_details_type selects preview mode; nothing is awaited, so the
        // page is checked right after setup.
        Intent intent = ThemeDetailActivity.Companion.createIntent(app, "push").putExtra("theme_details_type", 1);
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
        assertEquals(app.getString(com.ikeyboard.theme.pink.roses.R.string.app_name), binding.nameTV.getText().toString());
        assertEquals(View.GONE, binding.tvAction.getVisibility());

        // No input method is enabled in this test, so the keyboard counts as off and the button
        // opens SetupKeyboardActivity.
        binding.tvDownload.performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), setup.getComponent().getClassName());
    }

    /**
     * A download that arrives whole but holds no theme (an image): the failure toast shows, the
     * progress dialog closes, the spinner and the done tick hide.
     */
    @Test
    public void failedDownloadClosesItsProgress() throws Exception {
        AppContextHolder.getInstance().init(app);
        // The theme manager is one per process: forget the themes that earlier tests installed.
        ThemeManager.Holder.INSTANCE.setLocalThemes(new ArrayList<>());
        Item item = new Item();
        item.key = "mint_leaf";
        item.pkgName = "theme.mint.leaf";
        ThemeDetailActivity activity = Robolectric.buildActivity(ThemeDetailActivity.class,
                ThemeDetailActivity.Companion.createIntent(app, item, "Fresh", "more_apps", 0, "")).setup().get();
        ThemeDetailBinding binding = (ThemeDetailBinding) activity.getBinding();
        LocalServer.await(() -> activity.getViewModel().stateData.getValue() != null);
        binding.tvDownload.performClick();
        Intent started = shadowOf(app).getNextStartedService();
        shadowOf(Looper.getMainLooper()).idle();
        DownloadProgressDialog dialog = (DownloadProgressDialog)
                activity.getSupportFragmentManager().findFragmentByTag("ThemeDetailActivity");
        assertEquals(View.VISIBLE, binding.loadingBar.getVisibility());

        // Only the path of the download key is rewritten, keeping its host and prefix: a key
        // ending in themes/theme.mint.leaf.zip ends in images/mint_leaf.png instead.
        String url = activity.getViewModel().downloadKey.replace("themes/theme.mint.leaf.zip", "images/mint_leaf.png");
        // The view model's key and the service's url extra are set to the same image url, so the
        // result the service reports is for the key the page follows.
        activity.getViewModel().downloadKey = url;
        Robolectric.buildService(PackThemeDownloadService.class, started.putExtra("url", url)).create().startCommand(0, 1);
        // The dialog is gone from the fragment manager once the failure has been handled.
        LocalServer.await(() -> !dialog.isAdded());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, binding.loadingBar.getVisibility());
        assertEquals(View.GONE, binding.ivDownloadComplete.getVisibility());
        // The image that arrived is not recorded as an installed theme.
        assertFalse(ThemeManager.Holder.INSTANCE.isInstalled("theme.mint.leaf"));
    }
}
