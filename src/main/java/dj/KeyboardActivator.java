/*
 * Static helpers for the app's screens: they ask whether the keyboard is running and visible, send
 * the user to keyboard setup before a theme can show, hide or show the soft input, and read an
 * install referrer. Keyboard state comes from the live LatinIME.instance, so the answers change as
 * the service starts and stops.
 */
package dj;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.keyboard.stats.KeyboardStats;
import appcontext.AppContextHolder;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.setup.SetupKeyboardActivity;

import keyboard.KeyboardStateHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * Small checks and actions around the keyboard window.
 */
public final class KeyboardActivator {

    /** True while the keyboard runs and its input view is shown. */
    public static boolean isAvailable() {
        LatinIME ime = LatinIME.instance;
        return ime != null && ime.isInputViewShown();
    }

    /** True while this app's keyboard is shown and types into the given field. */
    public static boolean isActivated(Context context, EditText editText) {
        // All three must hold: the system manager exists, the field is its active input target,
        // and this keyboard's input view is shown.
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager != null && manager.isActive(editText) && isAvailable();
    }

    /**
     * After a theme was applied: true when the keyboard is ready to show it; otherwise the setup
     * screen opens with the theme's source, name and key, and the result is false.
     */
    public static boolean applyTheme(Activity activity, String source, String name, String key) {
        if (!KeyboardStateHelper.needsSetup(activity)) {
            return true;
        }
        activity.startActivity(SetupKeyboardActivity.newIntent(activity, KeyboardStats.createBundle(source, name, key)));
        return false;
    }

    public static boolean isPortrait() {
        // Any orientation other than landscape, including an undefined one, counts as portrait.
        Context context = AppContextHolder.getInstance().getContext();
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // With no focused view the decor view's window token is used, so the window is still
            // asked to hide its keyboard.
            manager.hideSoftInputFromWindow(focus != null ? focus.getWindowToken()
                    : activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    public static void showInput(Context context, View view) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        // SHOW_IMPLICIT marks the request as implicit rather than user-forced.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /** Splits an install referrer such as "utm_source=a&utm_medium=b" into its keys and values. */
    public static Map<String, String> parseReferrer(String referrer) {
        // Null or empty input gives null, not an empty map, so callers must check for null.
        if (referrer == null || referrer.isEmpty()) {
            return null;
        }
        Map<String, String> values = new HashMap<>();
        for (String pair : referrer.split("&")) {
            int equals = pair.indexOf('=');
            // Pairs with no '=' or with an empty key are skipped. The value is everything after
            // the first '=', with no URL decoding, and a repeated key keeps its last value.
            // Example: "a=1&b&=2&a=x=y" gives {a=x=y}.
            if (equals > 0) {
                values.put(pair.substring(0, equals), pair.substring(equals + 1));
            }
        }
        return values;
    }
}
