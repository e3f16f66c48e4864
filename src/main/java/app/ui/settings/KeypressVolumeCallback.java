/*
 * Bridges a 0..100 seek bar to a float preference and plays a click as a preview. getCurrentValue
 * scales the stored fraction up, saveValue scales the bar value down, and onValueChanged plays the
 * standard keypress effect at the chosen level. getMaxValue fixes the range at 100, and both
 * conversions assume that range.
 */
package app.ui.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;

import com.bralerix.preference.SeekBarPreference;

import app.messaging.InputSettings;

/**
 * Seek bar callback for the keypress volume: 0..100 on the bar, kept as 0..1 in the preference
 * that InputSettings.getSoundVolume reads; each change plays a key click at that volume.
 */
public final class KeypressVolumeCallback implements SeekBarPreference.ValueCallback {
    public final SharedPreferences preferences;
    public final Resources resources;
    public final AudioManager audioManager;

    public KeypressVolumeCallback(SharedPreferences preferences, Resources resources, AudioManager audioManager) {
        this.preferences = preferences;
        this.resources = resources;
        this.audioManager = audioManager;
    }

    @Override
    public final void onValueChanged(int value) {
        if (this.audioManager != null) {
            // playSoundEffect takes a volume from 0 to 1, so the bar value is divided by 100; for
            // example, 35 plays at 0.35. With a null audioManager there is no preview, but saving
            // still works.
            this.audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, value / 100.0F);
        }
    }

    @Override
    public final String formatValue(int value) {
        return String.valueOf(value);
    }

    @Override
    public final int getCurrentValue() {
        float volume = this.preferences.getFloat(InputSettings.PREF_SOUND_VOLUME, 1.0F);
        // The default of 1.0 means full volume when nothing is stored. A stored 0.347 becomes
        // round(34.7) = 35.
        return Math.round(volume * 100);
    }

    @Override
    public final void saveValue(int value, String key) {
        // Stores a fraction, so a bar value of 35 is written as 0.35F.
        this.preferences.edit().putFloat(key, value / 100.0F).apply();
    }

    @Override
    public final int getMaxValue() {
        return 100;
    }

    @Override
    public final void removeValue(String key) {
        this.preferences.edit().remove(key).apply();
    }
}
