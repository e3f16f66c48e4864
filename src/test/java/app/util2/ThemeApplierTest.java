/*
 * Follows a theme that has to be bought through ThemeApplier. Applying it does not apply it:
 * openCheckOut starts CheckOutActivity for a result, and that screen, started from the same
 * intent, finishes cancelled. The theme therefore stays installed and never becomes applied. The
 * process-wide ThemeConfigManager config is set in the test and cleared afterwards.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.bralerix.plugin.activity.CheckOutActivity;

import app.keyboard.theme.ThemeManager;
import appcontext.AppContextHolder;
import themeconfig.ThemeConfig;
import themeconfig.ThemeConfigManager;


import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The config sits on a process-wide holder, so clearing it stops this test's theme list
        // from leaking into later tests in the same run.
        ThemeConfigManager.Holder.INSTANCE.config = null;
    }

    /** A theme that must be bought first goes to checkout, which answers "cancelled": it is not applied. */
    @Test
    public void checkoutThemeIsNotAppliedAndCheckoutGrantsNothing() throws Exception {
        AppContextHolder.getInstance().init(app);
        // The server lists theme.night.rose as VIP (lock 1); its package is on the device.
        LocalServer.installTheme(app, "theme.night.rose");
        ThemeConfigManager.Holder.INSTANCE.config = new ThemeConfig(4, "theme.night.rose");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // Even after apply() and then openCheckOut(), the theme must be installed but not applied.
        ThemeApplier applier = new ThemeApplier(activity, true, false);
        applier.apply();
        applier.openCheckOut();
        assertTrue(ThemeManager.Holder.INSTANCE.isInstalled("theme.night.rose"));
        assertFalse(ThemeManager.Holder.INSTANCE.isApplied("theme.night.rose"));

        // The checkout was started for a result, so it is read from the shadow's for-result queue
        // along with its request code.
        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CheckOutActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(102, checkout.requestCode);
        // The checkout screen is started with the exact intent ThemeApplier sent; it finishes with
        // RESULT_CANCELED, and the theme must still not be applied afterwards.
        CheckOutActivity screen = Robolectric.buildActivity(CheckOutActivity.class, checkout.intent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(ThemeManager.Holder.INSTANCE.isApplied("theme.night.rose"));
    }
}
