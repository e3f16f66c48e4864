package launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.ui.main.MainActivity;
import com.bralerix.ui.settings.AppSettingsActivity;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.ikeyboard.theme.pink.roses.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ads.AdBootstrap;
import app.promo.dialogs.RedeemDialogFragment;
import app.ui.layout.RedeemDialogBinding;
import privacy.PrivacyDialogHolder;
import server.StubServer;

/**
 * The program's start as Android runs it: the launcher, the main screen's tabs and extras, the
 * privacy consent, and back through the redeem and exit dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer(0);
        server.start();
        System.setProperty("app.server", server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty("app.server");
        server.stop();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private Intent launch(Class<?> activity) {
        ActivityController<?> controller = Robolectric.buildActivity(activity,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private MainActivity main(Intent intent) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isAgree", true).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void splashLeavesForMainWithAndWithoutAppOpenAd() {
        ActivityController<SplashActivity> noAd = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(8000);
        Intent next = shadowOf(noAd.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(noAd.get().isFinishing());

        AdBootstrap.init(app);
        ActivityController<SplashActivity> withAd = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(2500);
        next = shadowOf(withAd.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tabsShowTheirFragmentAndSelectedIcon() {
        MainActivity activity = main(new Intent());
        assertTrue(activity.getBinding().keyboardPreviewIV.isSelected());
        activity.getBinding().wallpaperIV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getBinding().wallpaperIV.isSelected());
        assertFalse(activity.getBinding().keyboardPreviewIV.isSelected());
        assertTrue(activity.wallpaperFragment.isVisible());
        assertTrue(activity.keyboardHomeFragment.isHidden());
        activity.getBinding().themeIV.performClick();
        activity.getBinding().myAppIV.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.currentTab);
        assertTrue(activity.myFragment.isVisible());
        assertTrue(activity.stickerStoreFragment.isHidden());
    }

    @Test
    public void extrasOpenTheirTabPageOrScreen() {
        MainActivity stickers = main(new Intent().putExtra("STICKERS", true));
        assertEquals(2, stickers.currentTab);
        assertTrue(stickers.getBinding().themeIV.isSelected());

        MainActivity settings = main(new Intent().putExtra("SETTINGS", true));
        assertEquals(AppSettingsActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        MainActivity push = main(new Intent().putExtra("pub_id", 7).putExtra("open_page", 5).putExtra("theme_key", "rose"));
        Intent detail = shadowOf(push).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("push", detail.getStringExtra("key_source"));
    }

    @Test
    public void privacyAgreeIsKeptAndEuUsersCannotDecline() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("de");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = PrivacyDialogHolder.dialog;
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.btn_no).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("isAgree", false));

        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse(PrivacyDialogHolder.dialog.isShowing());
    }

    @Test
    public void privacyBackOutsideEuDeclines() {
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimCountryIso("us");
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog dialog = PrivacyDialogHolder.dialog;
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.btn_no).getVisibility());
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backShowsRedeemWhoseCardOpensThemeDetailThenExitFinishes() throws Exception {
        MainActivity activity = main(new Intent());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        RedeemDialogFragment redeem = (RedeemDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("redeem");
        RecyclerView list = ((RedeemDialogBinding) redeem.binding).appsRV;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ThemeDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("redeem_pop", detail.getStringExtra("key_source"));

        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        redeem = (RedeemDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("redeem");
        redeem.getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("exit");
        assertNotNull(exit);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("redeem"));
        exit.getDialog().findViewById(R.id.okTV).performClick();
        assertTrue(activity.isFinishing());
    }
}
