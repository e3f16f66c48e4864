/*
 * Four independent checks on the Robolectric application context. An install referrer broadcast
 * must store its campaign fields in default prefs and announce them once through
 * LocalBroadcastManager. Keyboard setup must launch from the settings screen, and
 * ActivityLaunchers.tryLaunch must report a failed launch by its return value instead of throwing.
 * The crash signature must stay the same across line numbers, and a theme file's named special
 * keys must be found again through key codes.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.bralerix.ui.settings.AppSettingsActivity;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.keyboard.Key;
import app.theme.config.ThemeConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityLaunchersTest {

    @Test
    public void installReferrerBroadcastStoresCampaignAndAnnouncesIt() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("pref_ga_id", "ga-1").commit();
        List<Intent> announced = new ArrayList<>();
        // Listens locally for the referrer announcement and records every intent it gets, so the
        // count can be checked afterwards.
        IntentFilter filter = new IntentFilter("com.kikatech.action.referrer");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                announced.add(intent);
            }
        }, filter);

        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").setPackage(context.getPackageName());
        // The referrer is percent-encoded, and "%2520" becomes "%20" and then a space only after
        // two rounds of decoding, so the stored medium "theme one" proves the value is decoded
        // twice.
        intent.putExtra("referrer", "utm_source%3Demojitheme%26utm_medium%3Dtheme%2520one%26utm_content%3Dc1");
        context.sendBroadcast(intent);
        // The receiver's work and the local announcement are handled on the main looper, which
        // must be drained before prefs are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("emojitheme", prefs.getString("pref_utm_source", null));
        // Besides the raw utm fields, this source value also turns on two boolean flags in prefs.
        assertTrue(prefs.getBoolean("pref_is_from_theme", false));
        assertEquals("theme one", prefs.getString("utm_medium", null));
        assertEquals("c1", prefs.getString("utm_content", null));
        assertTrue(prefs.getBoolean("sp_key_is_theme_to_kika", false));
        // Exactly one local announcement per referrer broadcast.
        assertEquals(1, announced.size());
    }

    @Test
    public void keyboardSetupLaunchesOnceAndNeverThrows() {
        AppSettingsActivity activity = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();

        // openKeyboardSetup returns true once the launch went through, and the started intent is
        // left on the shadow to inspect.
        assertTrue(activity.openKeyboardSetup());
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetupKeyboardActivity.class.getName(), started.getComponent().getClassName());
        // The setup screen receives an extra bundle that names settings as its source.
        assertEquals("settings", started.getBundleExtra("extra_bundle").getString("source"));

        // A launch that fails (no activity to handle it) is reported, not thrown.
        assertFalse(ActivityLaunchers.tryLaunch(new ActivityResultLauncher<Intent>() {
            @Override
            public void launch(Intent input, ActivityOptionsCompat options) {
                // Every launch throws ActivityNotFoundException, as when no activity can handle
                // the intent; tryLaunch must catch it and return false.
                throw new ActivityNotFoundException();
            }

            @Override
            public void unregister() {
            }

            @Override
            public ActivityResultContract<Intent, ?> getContract() {
                return null;
            }
        }, new Intent()));
    }

    @Test
    public void crashSignatureIgnoresLineNumbersAndPicksTheAppFrame() {
        // Null and a throwable with no stack frames each get their own fixed signature instead of
        // failing.
        assertEquals("1001", ActivityLaunchers.getCrashSignature(null));
        Throwable empty = new IllegalStateException("x");
        empty.setStackTrace(new StackTraceElement[0]);
        assertEquals("1002", ActivityLaunchers.getCrashSignature(empty));

        String first = ActivityLaunchers.getCrashSignature(crash("com.bralerix.Keyboard", 12));
        assertEquals(first, ActivityLaunchers.getCrashSignature(crash("com.bralerix.Keyboard", 40)));
        assertFalse(first.equals(ActivityLaunchers.getCrashSignature(crash("com.bralerix.Other", 12))));
    }

    /**
     * Builds a NullPointerException whose top frame is a library frame and whose second frame is
     * the given app class at the given line.
     */
    private static Throwable crash(String appClass, int line) {
        Throwable crash = new NullPointerException("boom");
        crash.setStackTrace(new StackTraceElement[]{
                new StackTraceElement("java.util.Objects", "requireNonNull", "Objects.java", 7),
                new StackTraceElement(appClass, "draw", "Keyboard.java", line)});
        return crash;
    }

    /** A theme file's special keys (KeyShift, KeyEnter, ...) are found again by the keyboard's key codes. */
    @Test
    public void themeFileKeyNamesMatchTheKeyboardKeys() {
        // A minimal theme file: one main keyboard, one row, and four special keys, each with its
        // own Background name.
        String conf = "Version:1\nKeyboardMain\nRow\nKeyShift\nBackground:shift_bg\nKeyDelete\nBackground:delete_bg\n"
                + "KeySpace\nBackground:space_bg\nKeyEnter\nBackground:enter_bg\nEndKeyboard\n";
        ThemeConfig config = new ThemeConfig(new ByteArrayInputStream(conf.getBytes(StandardCharsets.UTF_8)));
        // Each code must resolve to the key name whose Background was set: -1 to shift, -5 to
        // delete, 32 to space and 10 to enter.
        assertEquals("shift_bg", background(config, -1));
        assertEquals("delete_bg", background(config, -5));
        assertEquals("space_bg", background(config, 32));
        assertEquals("enter_bg", background(config, 10));
        // Shift+enter (-12) is drawn with the enter key's style.
        assertEquals("enter_bg", background(config, -12));
    }

    /**
     * Looks up a key's Background the way the keyboard does: it picks the key map for the key,
     * turns the key's code into the theme's key name, then finds that name's Background attribute.
     * Every call uses row 3 and an empty label, so only the code varies.
     */
    private static String background(ThemeConfig config, int code) {
        Key key = new Key(code, "");
        key.row = 3;
        return config.findKey(config.selectKeyMapForKey(key), config.getKeyName(key), "Background").background;
    }
}
