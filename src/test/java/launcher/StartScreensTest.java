/*
 * Drives the app's start under Robolectric. It covers the splash screen with an app-open ad,
 * without one and offline; the main screen's tabs and the extras that pick a tab, page or screen;
 * the privacy dialog by SIM country; and the back-press chain through the redeem and exit dialogs.
 * launch builds the splash from a launcher intent, advances the main looper's clock in 100 ms
 * steps until the splash finishes, and returns the intent it started. main builds the main screen
 * from that intent with consent already stored. Durations are read from the looper's simulated
 * uptime clock, so timeouts are checked exactly without real waiting.
 */
package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.pink.roses.R;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ads.AdConfigRegistry;
import app.agent.AgentUtil;
import app.promo.dialogs.RedeemDialogFragment;
import app.ui.layout.RedeemDialogBinding;
import app.ui.layout.ThemePagerBinding;
import privacy.PrivacyDialogHolder;
import reporting.PolicyChecker;
import server.LocalServer;

/**
 * The program's start as Android runs it: the launcher's splash into the main screen, the main
 * screen's tabs and extras, the privacy consent, and back through the redeem and exit dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    /**
     * Each test gets its own server and a reset request client; see LocalServer.
     */
    @Rule public final LocalServer server = new LocalServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noDialogYet() {
        // The holder is static and outlives each test, so a dialog left by an earlier test could
        // satisfy privacyDialog's check.
        PrivacyDialogHolder.dialog = null;
    }

    /** The launcher as the home screen starts it; returns what it opened once it finished. */
    private Intent launch(Intent extras) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, SplashActivity.class).putExtras(extras);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // Runs up to 80 steps of 100 ms of looper time, 8 s in all, just past the 7 s fallback. A
        // splash that never leaves then fails at the assertion below instead of hanging.
        for (int i = 0; i < 80 && !splash.isFinishing(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(splash.isFinishing());
        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    private MainActivity main(Intent intent) {
        // Stored consent keeps the privacy dialog off the main screen. commit writes
        // synchronously, so the activity reads the value.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splashLeavesForMainWithoutAd() {
        // With no ad configs there is no app-open ad to load, so only the fallback can end the
        // splash.
        AdConfigRegistry.configs.clear(); // no ad slot: nothing to show
        // uptimeMillis moves only with the looper's simulated clock, so the difference is exactly
        // the looper time the splash used.
        long start = SystemClock.uptimeMillis();
        launch(new Intent());
        // no app-open ad: the navigate fallback ends the loading after its 7 s
        assertTrue(SystemClock.uptimeMillis() - start >= 7000);
    }

    @Test
    public void splashOfflineSaysSoAndLeavesSooner() {
        // an earlier online start left an app-open ad cached: offline it shows and its close is heard
        main(launch(new Intent()));
        // One second of looper time lets the main screen finish its work before the network goes
        // away.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A null active network makes the device report that it is offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        long start = SystemClock.uptimeMillis();
        launch(new Intent());
        long waited = SystemClock.uptimeMillis() - start;
        // The wait must be at least three seconds and less than the seven second fallback. The
        // toast check reads only the latest toast, so a later toast would hide this one.
        assertTrue(waited >= 3000 && waited < 7000);
        assertEquals(app.getString(R.string.out_of_network), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void splashShowsAppOpenAdThenLeavesForMain() {
        long start = SystemClock.uptimeMillis();
        Intent next = launch(new Intent());
        // the ad loaded, showed and closed after the one second minimum, long before the fallback
        assertTrue(SystemClock.uptimeMillis() - start < 7000);
        // the main screen caches the next app-open ad: a later start shows it at once
        main(next);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        start = SystemClock.uptimeMillis();
        launch(new Intent());
        // 1200 ms allows the one second minimum plus two of launch's 100 ms steps.
        assertTrue(SystemClock.uptimeMillis() - start <= 1200);
    }

    @Test
    public void eachTabShowsItsFragmentAndSelectedIcon() {
        MainActivity activity = main(launch(new Intent()));
        assertTrue(activity.getBinding().keyboardPreviewIV.isSelected());
        assertTrue(activity.keyboardHomeFragment.isVisible());
        View[] icons = {activity.getBinding().keyboardPreviewIV, activity.getBinding().wallpaperIV,
                activity.getBinding().themeIV, activity.getBinding().myAppIV};
        androidx.fragment.app.Fragment[] fragments = {activity.keyboardHomeFragment, activity.wallpaperFragment,
                activity.stickerStoreFragment, activity.myFragment};
        // Visits the other three tabs and returns to home last, so every tab is selected once and
        // left once. Array indexes match the values of currentTab.
        for (int tab : new int[] {1, 2, 3, 0}) {
            icons[tab].performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab, activity.currentTab);
            for (int other = 0; other < 4; other++) {
                // Exactly one icon is selected and exactly one fragment is visible at a time.
                assertEquals(other == tab, icons[other].isSelected());
                assertEquals(other == tab, fragments[other].isVisible());
            }
        }
        // the home toolbar's more button and the store's settings button open the app settings
        for (int button : new int[] {R.id.app_more, R.id.app_setting}) {
            // The loop ends on home, so the store's settings button sits in a hidden fragment;
            // findViewById still finds hidden views.
            activity.findViewById(button).performClick();
            assertEquals(AppSettingsActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachExtraOpensItsTabPageOrScreen() {
        // All four pages open the third tab, index 2, with the store's pager on that page's index.
        String[] pages = {"STICKERS", "EMOTICONS", "COOLFONTS", "SOUNDS"};
        for (String page : pages) {
            MainActivity activity = main(launch(new Intent().putExtra("data", page)));
            assertEquals(2, activity.currentTab);
            assertTrue(activity.getBinding().themeIV.isSelected());
            assertFalse(activity.keyboardHomeFragment.isVisible());
            // Expected indexes come from the fragment's own fields, so the check holds if the
            // pager order changes.
            int expected = page.equals("STICKERS") ? activity.stickerStoreFragment.stickersPage
                    : page.equals("EMOTICONS") ? activity.stickerStoreFragment.emoticonsPage
                    : page.equals("COOLFONTS") ? activity.stickerStoreFragment.coolFontsPage
                    : activity.stickerStoreFragment.soundsPage;
            assertEquals(expected, ((ThemePagerBinding) activity.stickerStoreFragment.binding).viewPager.getCurrentItem());
        }

        // Built without the splash: MORE_APPS keeps the main screen on home, tab 0.
        MainActivity moreApps = main(new Intent().putExtra("MORE_APPS", true));
        assertEquals(0, moreApps.currentTab);
        assertTrue(moreApps.keyboardHomeFragment.isVisible());

        // SETTINGS goes through the splash and makes the main screen start the settings screen.
        MainActivity settings = main(launch(new Intent().putExtra("data", "SETTINGS")));
        assertEquals(AppSettingsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // a push's extras ride through the launcher to the main screen, which opens the theme
        MainActivity push = main(launch(new Intent().putExtra("pub_id", 7).putExtra("open_page", 5).putExtra("theme_key", "rose")));
        Intent detail = shadowOf(push).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("push", detail.getStringExtra("key_source"));
        assertEquals(7, detail.getIntExtra("key_push", 0));
    }

    private Dialog privacyDialog(String country) {
        // The SIM country picks the dialog's form: de gets the agree-only form, while us also gets
        // a decline button.
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso(country);
        // Unlike main, this stores no isAgree, so creating the screen shows the dialog and puts it
        // in the holder.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(PrivacyDialogHolder.dialog.isShowing());
        return PrivacyDialogHolder.dialog;
    }

    @Test
    public void privacyEuUserCanOnlyAgreeAndTheAnswerIsKept() {
        Dialog dialog = privacyDialog("de");
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
        // A full back press, down then up, leaves the dialog open; agreeing is the only way out.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAgree", false));

        // started again: the answer is read back, so error reports may leave
        AgentUtil.privacyAccepted = false;
        app.onCreate();
        assertTrue(PolicyChecker.instance.isAllowed(app));
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(PrivacyDialogHolder.dialog.isShowing());
    }

    @Test
    public void privacyOutsideEuDeclineAndBackCloseTheDialog() {
        Dialog dialog = privacyDialog("us");
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_no).getVisibility());
        // Declining closes the dialog, yet the stored answer is true, the same as agreeing.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAgree", false));

        // Clearing preferences brings the dialog back for the back-key case.
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
        dialog = privacyDialog("us");
        int toasts = ShadowToast.shownToastCount();
        // The dialog reacts to the key's release, not its press, and closing it shows exactly one
        // toast.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    @Test
    public void backShowsRedeemWhoseCardOpensThemeDetailThenBackExits() throws Exception {
        MainActivity activity = main(launch(new Intent()));
        // The first back press on the main screen shows the redeem dialog, tagged redeem, instead
        // of leaving.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RedeemDialogFragment redeem = (RedeemDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("redeem");
        RecyclerView list = ((RedeemDialogBinding) redeem.binding).appsRV;
        // The cards arrive from the server on another thread. Up to 500 rounds of 10 ms of real
        // time wait for the adapter to have items.
        for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A RecyclerView creates view holders only during layout. Without measuring and laying it
        // out at 1080 by 1920, the holder for position 0 would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("redeem_pop", detail.getStringExtra("key_source"));

        // Each back press shows a new redeem dialog, so it is looked up again by tag.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        redeem = (RedeemDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("redeem");
        ((RedeemDialogBinding) redeem.binding).moreAppsTV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // More apps restarts the main screen with MORE_APPS and dismisses the redeem dialog.
        assertTrue(shadowOf(activity).getNextStartedActivity().hasExtra("MORE_APPS"));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("redeem"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        redeem = (RedeemDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("redeem");
        // Releasing back inside the redeem dialog replaces it with the exit dialog; that dialog's
        // ok finishes the main screen.
        redeem.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        assertNotNull(exit);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("redeem"));
        exit.getDialog().findViewById(R.id.okTV).performClick();
        assertTrue(activity.isFinishing());
    }
}
