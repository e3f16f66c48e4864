/*
 * Robolectric tests for TextUtils2 helpers: the network check under a connected and a missing
 * active network, dp-to-pixel rounding at a fixed density, and whether the mic key shows for a
 * given editor. For the mic key, startInput creates a fresh LatinIME each time and feeds it an
 * EditorInfo through the service's input-method interface, then reads shouldShowMicKey.
 */
package util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import appcontext.AppContextHolder;

import com.android.inputmethod.latin.LatinIME;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class TextUtils2Test {

    @Test
    public void networkIsAvailableOnlyWhenConnected() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A Wi-Fi NetworkInfo whose state and detailed state are both CONNECTED counts as
        // available.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(TextUtils2.isNetworkAvailable(context));
        // With no active network at all, the check must return false and must not throw.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(TextUtils2.isNetworkAvailable(context));
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void dpToPxRoundsToNearestPixel() {
        // xxhdpi is 3 px per dp; 10.5 dp is 31.5 px, rounded to 32.
        assertEquals(32, TextUtils2.dpToPx(RuntimeEnvironment.getApplication(), 10.5f));
    }

    @Test
    public void micKeyShowsOnlyForEditorsThatAllowVoice() {
        // Gives AppContextHolder the application before any LatinIME is created in this test.
        AppContextHolder.getInstance().init(RuntimeEnvironment.getApplication());
        assertTrue(startInput(InputType.TYPE_CLASS_TEXT, null));
        // Both the short "nm" option and the package-scoped noMicrophoneKey option hide the key,
        // even for a plain text field.
        assertFalse(startInput(InputType.TYPE_CLASS_TEXT, "nm"));
        assertFalse(startInput(InputType.TYPE_CLASS_TEXT, "com.ikeyboard.theme.pink.roses.noMicrophoneKey"));
        // Password fields hide the key even with no private options.
        assertFalse(startInput(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, null));
    }

    /**
     * Creates a new LatinIME on each call, so nothing from one case carries into the next. Returns
     * the mic decision after the service has started input with the given type and options.
     */
    private static boolean startInput(int inputType, String privateOptions) {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        info.inputType = inputType;
        info.privateImeOptions = privateOptions;
        // The EditText only supplies an InputConnection. It receives a separate, empty EditorInfo,
        // so only info carries the type and options under test.
        EditText editor = new EditText(RuntimeEnvironment.getApplication());
        ((InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface())
                .startInput(editor.onCreateInputConnection(new EditorInfo()), info);
        // Read after startInput, so the result reflects the editor that was just started.
        return TextUtils2.shouldShowMicKey();
    }
}
