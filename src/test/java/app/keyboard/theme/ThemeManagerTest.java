/*
 * Robolectric tests of theme handling: which theme is current on first start, how downloaded and
 * DIY themes get listed through the asynchronous update, how an applied theme is kept for a new
 * manager, how an unusable package is rejected, how keyboard.conf key defaults are parsed, and how
 * themes without an id compare. Every test first binds AppContextHolder to the Robolectric
 * application. Packages are installed through LocalServer.installTheme and read back through
 * ThemeManager. Some tests use the shared ThemeManager.Holder.INSTANCE and others use fresh
 * managers, so the applied-theme check depends on state kept outside any one manager object.
 */
package app.keyboard.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.os.Looper;

import com.bralerix.model.CustomTheme2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.theme.config.LocalThemeInfo;
import app.theme.config.ThemeConfig;
import app.theme.remote.ThemeResources;
import appcontext.AppContextHolder;
import bf.PreinstalledTheme;
import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // This runs before each test because the theme code needs the holder bound to the
        // application before any theme is read.
        AppContextHolder.getInstance().init(app);
    }

    /** Unpacks a theme package from the server stand-in's data the way the download leaves it. */
    private void install(String packageName) throws IOException {
        LocalServer.installTheme(app, packageName);
    }

    /** Lists the installed themes as the app does, through ThemeManager.update. */
    private ThemeManager update() throws InterruptedException {
        ThemeManager manager = ThemeManager.Holder.INSTANCE;
        List<Boolean> done = new ArrayList<>();
        // The listener records completion in a list, because a lambda cannot assign a captured
        // local variable.
        ThemeLoadTaskRunner.LoadCompleteListener listener = () -> done.add(true);
        manager.update(listener);
        // The loop polls up to 1000 times at 10 ms each, about 10 seconds in all. The sleep gives
        // background loading time to run, and idling the paused main looper runs any callbacks
        // posted to it.
        for (int i = 0; i < 1000 && done.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one completion is required, so a listener that fires twice fails here just as
        // one that never fires.
        assertEquals(1, done.size());
        return manager;
    }

    /**
     * Linear search by themeId that returns null when no theme matches; the broken-package test
     * relies on that null.
     */
    private static Theme2 find(List<Theme2> themes, String id) {
        for (Theme2 theme : themes) {
            if (id.equals(theme.themeId)) {
                return theme;
            }
        }
        return null;
    }

    @Test
    public void bundledThemeIsCurrentOnFirstStart() {
        // A fresh manager with nothing applied gives the built-in LocalThemeInfo, whose id is the
        // app's own package name.
        Theme2 current = new ThemeManager().getCurrentTheme(app);
        assertTrue(current instanceof LocalThemeInfo);
        assertEquals(app.getPackageName(), current.themeId);
    }

    @Test
    public void downloadedPackageIsListedAndRendersItsResources() throws Exception {
        install("theme.rose.pink");
        Theme2 theme = find(update().downloadThemes, "theme.rose.pink");
        assertTrue(theme instanceof ThemeResources);
        // Both text colours resolve to the same value read from the installed package.
        assertEquals(Color.parseColor("#c2185b"), theme.getColor("keyTextColor"));
        assertEquals(Color.parseColor("#c2185b"), theme.getColor("functionalTextColor"));
        // Each non-null result means a drawable was resolved from the package's files.
        assertNotNull(theme.loadBackground());
        assertNotNull(theme.getThemeDrawable("keyBackground"));
        assertNotNull(theme.getIcon());
    }

    @Test
    public void appliedThemeStaysCurrentForANewManager() throws Exception {
        install("theme.night.rose");
        ThemeManager manager = new ThemeManager();
        Theme2 theme = manager.getRemoteTheme("theme.night.rose");
        manager.apply(theme);
        assertEquals(theme, manager.getCurrentTheme(app));

        // A separate manager rebuilds a ThemeResources with the same id, so the applied choice
        // outlives the manager that applied it.
        Theme2 again = new ThemeManager().getCurrentTheme(app);
        assertTrue(again instanceof ThemeResources);
        assertEquals("theme.night.rose", again.themeId);
        assertTrue(new ThemeManager().isApplied("theme.night.rose"));
    }

    @Test
    public void diyThemeIsListed() throws Exception {
        CustomTheme2 info = new CustomTheme2();
        // The DIY theme is listed under customThemes with its timeStamp written as a decimal
        // string as its id.
        PreinstalledTheme saved = ThemeManager.Holder.INSTANCE.createPreinstalledTheme(info);
        Theme2 listed = find(update().customThemes, String.valueOf(info.timeStamp));
        assertEquals(saved, listed);
    }

    @Test
    public void brokenPackageIsNeitherListedNorFound() throws Exception {
        // The package directory holds only an empty drawable folder, with no config or images in
        // it.
        File dir = new File(new File(app.getFilesDir(), ThemeLoadTaskRunner.PACK_THEME_DIR), "theme.broken");
        assertTrue(new File(dir, "res/drawable-xhdpi-v4").mkdirs());
        assertNull(find(update().downloadThemes, "theme.broken"));
        // A package that update skips must also fail the installed check on a fresh manager.
        assertFalse(new ThemeManager().isInstalled("theme.broken"));
    }

    @Test
    public void keyWithoutItsOwnBackgroundFallsBackToKeyDefault() {
        // The config has a KeyDefault block with a Background, followed by a main keyboard of one
        // row holding one key that has only a Label.
        String conf = "Version:1\nKeyDefault\nBackground:btn_keyboard_key\nKeyboardMain\nRow\nKey\nLabel:q\nEndKeyboard\n";
        ThemeConfig config = new ThemeConfig(new ByteArrayInputStream(conf.getBytes(StandardCharsets.UTF_8)));
        assertTrue(config.loaded);
        // The only key has no Background of its own, so findKey falls back to the value from
        // KeyDefault.
        ThemeConfig.KeyStyle style = config.findKey(config.mainKeys, "1_1", "Background");
        assertEquals("btn_keyboard_key", style.background);

        // A Version value that is not a number leaves loaded false.
        ThemeConfig broken = new ThemeConfig(new ByteArrayInputStream("Version:x\n".getBytes(StandardCharsets.UTF_8)));
        assertFalse(broken.loaded);
    }

    /** The default theme has no id; refreshed, it hashes and equals another default theme. */
    @Test
    public void themeWithoutAnIdHashesAndCompares() {
        DefaultTheme theme = new DefaultTheme();
        DefaultTheme other = new DefaultTheme();
        // Both themes are refreshed before they are hashed, and only refreshed themes are
        // compared.
        theme.refreshFields();
        other.refreshFields();
        assertEquals(theme.hashCode(), other.hashCode());
        assertTrue(theme.equals(other));
    }
}
