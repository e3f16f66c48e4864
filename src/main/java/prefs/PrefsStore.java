/*
 * Thin wrappers over the default SharedPreferences. Writes use apply, so they return at once and
 * reach disk in the background, while reads see the new value right away.
 */
package prefs;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Values in the default preferences, for callers that hold a context.
 */
public final class PrefsStore {

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
