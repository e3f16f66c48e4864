/*
 * Connects the vibration duration seek bar to storage. The current value and the maximum come from
 * InputSettings, each move plays a vibration of the chosen length, and saving or removing edits
 * that key in the shared preferences.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.preference.SeekBarPreference;

import app.input.AudioHapticManager;
import app.messaging.InputSettings;

public final class VibrationSeekBarCallback implements SeekBarPreference.ValueCallback {

    public final SharedPreferences preferences;
    public final Resources resources;

    public VibrationSeekBarCallback(SharedPreferences preferences, Resources resources) {
        this.preferences = preferences;
        this.resources = resources;
    }

    @Override
    public final void onValueChanged(int value) {
        // Each move plays a vibration of that length so the user can feel it.
        AudioHapticManager.getInstance().vibrate(value);
    }

    @Override
    public final String formatValue(int value) {
        // Negative values show the system-default label; any other value fills the milliseconds
        // string, e.g. 40 is passed in as "40".
        return value < 0 ? this.resources.getString(R.string.settings_system_default) : this.resources.getString(R.string.abbreviation_unit_milliseconds, new Object[] {String.valueOf(value)});
    }

    @Override
    public final int getCurrentValue() {
        Resources res = this.resources;
        SharedPreferences prefs = this.preferences;
        return InputSettings.getVibrationDuration(prefs, res);
    }

    @Override
    public final void saveValue(int value, String key) {
        this.preferences.edit().putInt(key, value).apply();
    }

    @Override
    public final int getMaxValue() {
        Resources res = this.resources;
        return InputSettings.getMaxVibrationDuration(res);
    }

    @Override
    public final void removeValue(String key) {
        this.preferences.edit().remove(key).apply();
    }
}
