package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.bralerix.plugin.activity.CheckOutActivity;

import app.keyboard.theme.ThemeLoadTaskRunner;
import app.keyboard.theme.ThemeManager;
import appcontext.AppContextHolder;
import themeconfig.ThemeConfig;
import themeconfig.ThemeConfigManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThemeApplierTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        ThemeConfigManager.Holder.INSTANCE.config = null;
    }

    /** A theme that must be bought first goes to checkout, which answers "cancelled": it is not applied. */
    @Test
    public void checkoutThemeIsNotAppliedAndCheckoutGrantsNothing() throws Exception {
        AppContextHolder.getInstance().init(app);
        // The server lists theme.night.rose as VIP (lock 1); its package is on the device.
        Path from = Paths.get("stubs/server/data/themes/theme.night.rose");
        Path to = new File(new File(app.getFilesDir(), ThemeLoadTaskRunner.PACK_THEME_DIR), "theme.night.rose").toPath();
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Path target = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target);
                }
            }
        }
        ThemeConfigManager.Holder.INSTANCE.config = new ThemeConfig(4, "theme.night.rose");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        ThemeApplier applier = new ThemeApplier(activity, true, false);
        applier.apply();
        applier.openCheckOut();
        assertTrue(ThemeManager.Holder.INSTANCE.isInstalled("theme.night.rose"));
        assertFalse(ThemeManager.Holder.INSTANCE.isApplied("theme.night.rose"));

        ShadowActivity.IntentForResult checkout = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CheckOutActivity.class.getName(), checkout.intent.getComponent().getClassName());
        assertEquals(102, checkout.requestCode);
        CheckOutActivity screen = Robolectric.buildActivity(CheckOutActivity.class, checkout.intent).setup().get();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(screen).getResultCode());
        assertFalse(ThemeManager.Holder.INSTANCE.isApplied("theme.night.rose"));
    }
}
