/*
 * Keeps one process-wide instance whose floating flag mirrors a boolean in the "keyboard_layout"
 * preferences file. setFloating writes both the field and the file, and onStartInputView reloads
 * the field from the file.
 */
package xc;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.inputmethod.EditorInfo;

import appcontext.AppContextHolder;

import floating.FloatSettings;

/**
 * Whether the keyboard floats over the app instead of being docked, kept across starts, and the
 * height it takes.
 */
public final class ClipboardController {
    private static ClipboardController instance;

    public boolean floating;

    /**
     * Synchronized, so two threads that ask at the same first moment still share one instance.
     */
    public static synchronized ClipboardController getInstance() {
        if (instance == null) {
            instance = new ClipboardController();
        }
        return instance;
    }

    private SharedPreferences preferences() {
        return AppContextHolder.getInstance().getContext()
                .getSharedPreferences("keyboard_layout", Context.MODE_PRIVATE);
    }

    /** Each input view start reads the saved mode, so a change made elsewhere applies. */
    public void onStartInputView(EditorInfo info, boolean restarting) {
        // The editor info and the restart flag are not read, and a missing key means docked, since
        // the default is false.
        floating = preferences().getBoolean("floating", false);
    }

    public void setFloating(boolean floating) {
        this.floating = floating;
        // The field is set before the write, and apply updates the in-memory preferences at once,
        // so the next onStartInputView reads the new value even before the disk write ends.
        preferences().edit().putBoolean("floating", floating).apply();
    }

    public int getHeight() {
        // The height comes from FloatSettings whether or not floating is set.
        return FloatSettings.getKeyboardHeight();
    }
}
