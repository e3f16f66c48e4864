/*
 * Feeds a seek bar with the long-press delay. The current value is the int preference under
 * PREF_KEY, falling back to 300 ms, the maximum is 1100, and labels come from the milliseconds
 * unit string. saveValue writes the raw bar value as an int under the key the preference passes
 * in. removeValue deletes that key, so the next read falls back to the default.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.preference.SeekBarPreference;

/**
 * Seek bar callback for the key long-press delay, stored in milliseconds under the preference key.
 */
public final class LongPressTimeoutCallback implements SeekBarPreference.ValueCallback {
    public static final String PREF_KEY = "pref_key_longpress_timeout";
    public static final int DEFAULT_TIMEOUT = 300;
    public static final int MAX_TIMEOUT = 1100;

    public final SharedPreferences preferences;
    public final Resources resources;

    public LongPressTimeoutCallback(SharedPreferences preferences, Resources resources) {
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    public final void onValueChanged(int value) {
    }

    @Override
    public final String formatValue(int value) {
        // The number is passed as a string format argument, so 300 fills the unit string with
        // "300".
        return this.resources.getString(R.string.abbreviation_unit_milliseconds, String.valueOf(value));
    }

    @Override
    public final int getCurrentValue() {
        return this.preferences.getInt(PREF_KEY, DEFAULT_TIMEOUT);
    }

    @Override
    public final void saveValue(int value, String key) {
        this.preferences.edit().putInt(key, value).apply();
    }

    @Override
    public final int getMaxValue() {
        return MAX_TIMEOUT;
    }

    @Override
    public final void removeValue(String key) {
        this.preferences.edit().remove(key).apply();
    }
}
