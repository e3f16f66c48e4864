/*
 * Stores the keyboard width and left margin in the private keyboard_layout preferences. Each key
 * is built from a base name, the mode and the screen kind. computeWidth reads the width and falls
 * back to the display width, and saveLeftMargin writes the margin with apply, which saves to disk
 * asynchronously.
 */
package sizing;

import android.content.Context;
import android.content.SharedPreferences;

import appcontext.AppContextHolder;

/**
 * The keyboard's width and its left margin, kept per mode (floating or docked) and per screen
 * kind (foldable or not).
 */
public final class KeyboardWidths {

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("keyboard_layout", Context.MODE_PRIVATE);
    }

    private static String key(String name, boolean floating, boolean foldable) {
        // For example, keyboard_width with floating false and foldable true gives
        // keyboard_width_dock_fold, and a non-foldable floating margin uses left_margin_float.
        return name + (floating ? "_float" : "_dock") + (foldable ? "_fold" : "");
    }

    /** The saved width, or the screen's width when none was saved. */
    public static int computeWidth(Context context, boolean floating, boolean foldable) {
        return preferences(context).getInt(key("keyboard_width", floating, foldable),
                context.getResources().getDisplayMetrics().widthPixels);
    }

    public static void saveLeftMargin(boolean floating, boolean foldable, int leftMargin) {
        preferences(AppContextHolder.getInstance().getContext()).edit()
                .putInt(key("left_margin", floating, foldable), leftMargin).apply();
    }
}
