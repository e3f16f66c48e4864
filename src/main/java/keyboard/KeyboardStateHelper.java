/*
 * Both answers come from KeyboardStats.getImeStatus, where only status 0 means ready; needsSetup
 * is its negation, so any other status counts as needing setup.
 */
package keyboard;

import android.content.Context;

import app.keyboard.stats.KeyboardStats;

/**
 * Whether this app's keyboard is ready to type with: enabled in the system and picked as the
 * current one (KeyboardStats.getImeStatus 0).
 */
public final class KeyboardStateHelper {

    public static boolean isKeyboardEnabled(Context context) {
        return KeyboardStats.getImeStatus(context) == 0;
    }

    /** True while the setup wizard still has a step to show. */
    public static boolean needsSetup(Context context) {
        return !isKeyboardEnabled(context);
    }
}
