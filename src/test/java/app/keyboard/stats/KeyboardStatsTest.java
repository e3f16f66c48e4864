/*
 * Checks how keyboard statistics parameters are built. createBundle takes source, name and key,
 * and addKeyboardParams adds the keyboard's install status. The same setup bundle is passed twice,
 * before and after the app's input method is enabled and made default, so the status fields can be
 * compared.
 */
package app.keyboard.stats;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardStatsTest {

    @Test
    public void setupParamsCarryTheThemeTheKeyboardStatusAndTheCommonParams() {
        Context context = RuntimeEnvironment.getApplication();
        Bundle setup = KeyboardStats.createBundle("settings", "Pink Roses", "theme.pink");
        // The status is read from the system each time addKeyboardParams runs, so the same setup
        // bundle gives different values later on.
        Bundle before = KeyboardStats.addKeyboardParams(setup, context).bundle;
        assertEquals("1", before.getString("n"));
        assertEquals("not", before.getString("installed"));

        shadowOf((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setEnabledInputMethodInfoList(Collections.singletonList(new InputMethodInfo(
                        context.getPackageName(), "com.android.inputmethod.latin.LatinIME", "Keyboard", null)));
        // getImeStatus answers 2 once the method is enabled, even though it is not yet the
        // default.
        assertEquals(2, KeyboardStats.getImeStatus(context));

        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD,
                context.getPackageName() + "/com.android.inputmethod.latin.LatinIME");
        Bundle params = KeyboardStats.addKeyboardParams(setup, context).bundle;
        // Once the method is both enabled and default, "n" turns to "0" and "installed" to "lumo".
        // The name, key and source from the setup bundle pass through unchanged.
        assertEquals("0", params.getString("n"));
        assertEquals("lumo", params.getString("installed"));
        assertEquals("Pink Roses", params.getString("name"));
        assertEquals("theme.pink", params.getString("key"));
        assertEquals("settings", params.getString("source"));
        // The default bundle fills source with "keyboard" when no caller supplies one.
        assertEquals("keyboard", KeyboardStats.createDefaultBundle().getString("source"));
    }
}
