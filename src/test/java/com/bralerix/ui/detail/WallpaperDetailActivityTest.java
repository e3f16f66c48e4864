/*
 * Tests the wallpaper detail page against the local server. One wallpaper is fetched by key, set
 * as the home screen wallpaper and stored. The other is unlocked through the rewarded ad from the
 * unlock sheet. open() goes through the Companion.start entry point and builds the activity from
 * the intent it started. Both tests begin with a Wallpaper that holds only a key and a name, so
 * the page must fill in the content itself, and the waits on getImageUrl cover that.
 * WallpaperStore.INSTANCE is where both tests check that the wallpaper was kept.
 */
package com.bralerix.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import android.widget.TextView;
import app.detail.WallpaperSetAsFragment;
import app.detail.WallpaperUnlockDialog;
import app.ui.layout.WallpaperDialogUnlockConfirmBinding;
import com.bralerix.data.model.wallpaper.WallpaperKt;
import app.wallpaper.local.WallpaperStore;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Lock;
import com.bralerix.data.model.wallpaper.State;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperContent;
import com.bralerix.ui.result.WallpaperResultActivity;
import com.ikeyboard.theme.pink.roses.R;

import databinding.WallpaperSetAsBinding;


import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailActivityTest {
    @Rule
    public final LocalServer local = new LocalServer();

    /**
     * start() is called on the Application, so the started intent is read from the application's
     * shadow, not from an activity's.
     */
    private static WallpaperDetailActivity open(Wallpaper wallpaper) {
        Application app = RuntimeEnvironment.getApplication();
        WallpaperDetailActivity.Companion.start(app, "wallpaper_page", wallpaper);
        Intent intent = shadowOf(app).getNextStartedActivity();
        ActivityController<WallpaperDetailActivity> controller =
                Robolectric.buildActivity(WallpaperDetailActivity.class, intent);
        // The theme is set on the activity before it is created, because get() called before
        // setup() returns the activity before onCreate inflates any views.
        controller.get().setTheme(R.style.AppTheme);
        return controller.setup().get();
    }

    /**
     * A wallpaper known only by its key is fetched, set on the home screen (the app asks for the
     * permission that needs), kept on the device, and the result page opens.
     */
    @Test
    public void detailDownloadsAndSetsWallpaper() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The empty image URL and the empty fields force the page to load the wallpaper's details
        // itself.
        Wallpaper petals = new Wallpaper("wp_petals", "Petals", new WallpaperContent(""), "",
                new Author(""), new Lock(0), new State());
        WallpaperDetailActivity detail = open(petals);

        // Waits for two things: the image URL that the fetch fills in, and at least one
        // WallpaperItem in the page's list.
        LocalServer.await(() -> !detail.getViewModel().wallpaper.getContent().getImageUrl().isEmpty()
                && detail.items.stream().anyMatch(item -> item instanceof WallpaperItem));
        assertTrue(detail.getViewModel().wallpaper.getContent().getImageUrl().endsWith("wp_petals.png"));

        detail.findViewById(R.id.wallpaperApplyTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first lets the fragment transaction commit, so the set-as dialog can be found by
        // its "set_as" tag.
        WallpaperSetAsFragment dialog = (WallpaperSetAsFragment) detail.getSupportFragmentManager().findFragmentByTag("set_as");
        ((WallpaperSetAsBinding) dialog.binding).setAsWallpaperTV.performClick();
        // The dialog closes once the wallpaper has been applied, so its removal is the signal to
        // go on.
        LocalServer.await(() -> !dialog.isAdded());

        assertFalse(dialog.isAdded());
        // Robolectric's WallpaperManager shadow holds a bitmap for the system, that is the home
        // screen, wallpaper.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The manifest must request SET_WALLPAPER, which Android requires before an app may set
        // the wallpaper.
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.SET_WALLPAPER));
        // The applied wallpaper heads WallpaperStore's list.
        assertEquals("wp_petals", WallpaperStore.INSTANCE.list().get(0).getKey());
        assertEquals(WallpaperResultActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A locked wallpaper's button opens the unlock sheet; without VIP its unlock row plays the
     * rewarded ad, and the reward unlocks the wallpaper, keeps it, turns the button to apply and
     * closes the sheet.
     */
    @Test
    public void unlockSheetUnlocksThroughRewardedAd() throws Exception {
        // Differs from the petals wallpaper only in its Lock value, and the page shows this one as
        // locked.
        Wallpaper bloom = new Wallpaper("wp_bloom", "Bloom", new WallpaperContent(""), "",
                new Author(""), new Lock(1), new State());
        WallpaperDetailActivity detail = open(bloom);
        LocalServer.await(() -> !detail.getViewModel().wallpaper.getContent().getImageUrl().isEmpty());
        TextView apply = detail.findViewById(R.id.wallpaperApplyTV);
        // A locked wallpaper's apply button carries the unlock title instead of apply.
        assertEquals(detail.getString(R.string.sticker2_action_unlock_title), apply.getText().toString());

        apply.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WallpaperUnlockDialog sheet = (WallpaperUnlockDialog) detail.getSupportFragmentManager().findFragmentByTag("unlock");
        // The sheet's binding is cast to the layout's binding type to reach the unlock row.
        WallpaperDialogUnlockConfirmBinding binding = (WallpaperDialogUnlockConfirmBinding) sheet.binding;
        binding.llUnlock.performClick();
        // Waits until the reward has cleared the lock on the view model's wallpaper.
        LocalServer.await(() -> !WallpaperKt.isLocked(detail.getViewModel().wallpaper));

        assertFalse(WallpaperKt.isLocked(detail.getViewModel().wallpaper));
        assertEquals("wp_bloom", WallpaperStore.INSTANCE.list().get(0).getKey());
        assertEquals(detail.getString(R.string.apply), apply.getText().toString());
        // Idling runs the sheet's dismissal before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
    }
}
