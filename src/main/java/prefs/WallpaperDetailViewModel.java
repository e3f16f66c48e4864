/*
 * Returns the default SharedPreferences for the context: the same store that PrefsStore and
 * NetworkUtil use.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The preferences the rate prompt keeps its flags in: the default ones, where the theme applier
 * also reads the rate flag.
 */
public final class WallpaperDetailViewModel {
    public static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
