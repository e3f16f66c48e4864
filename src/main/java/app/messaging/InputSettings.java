/*
 * The instance methods use the preferences taken from the constructor's context, while the static
 * ones fetch the default preferences from the app context holder on each call. Both reach the same
 * default preferences, so they share keys; isSoundEnabled and isSoundOn, for example, read the
 * same value. Writes go through apply(), which saves in the background but is seen by later reads
 * at once.
 */
package app.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.inputmethod.EditorInfo;

import appcontext.AppContextHolder;

/**
 * The keyboard's settings, kept in the default shared preferences: key sound and volume,
 * vibration, voice input, split and one-hand layouts, and the states the settings screen mirrors.
 */
public final class InputSettings {
    public static final String PREF_SOUND_ON = "sound_on";
    public static final String PREF_KEY_SOUND = "pref_key_sound";
    public static final String PREF_SOUND_VOLUME = "pref_keypress_sound_volume";
    public static final String PREF_VIBRATE_ON = "vibrate_on";
    public static final String PREF_VIBRATION_DURATION = "pref_vibration_duration_settings";
    public static final String PREF_VOICE_INPUT = "pref_voice_input_key";
    public static final String PREF_SPLIT_MODE = "pref_split_mode";
    public static final String PREF_ONE_HAND_MODE = "pref_one_hand_mode";
    public static final String PREF_ALIGNMENT = "pref_alignment";
    public static final String PREF_EMOJI_STYLE = "pref_emoji_style";
    /**
     * getMaxVibrationDuration returns this constant whatever Resources it is given.
     */
    public static final int MAX_VIBRATION_DURATION = 100;

    public final Context context;
    public final SharedPreferences preferences;
    /** -1 until the duration is first read. */
    public int vibrationDuration = -1;
    public int gestureInputState;
    public int blockOffensiveState;
    public int gesturePreviewTrailState;
    public int nextWordPredictionState;
    public int slidingKeyPreviewState;
    public int doubleSpacePeriodState;
    public int autoCorrectThresholdIndex = -1;
    public float autoCorrectThreshold = -1.0F;
    public boolean keyboardSizeChanged;
    /** The emoji style used when none is chosen or the chosen one is gone. */
    public final String defaultEmojiStyle = "default";

    public InputSettings(Context context) {
        this.context = context;
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences defaultPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
    }

    public boolean isSoundEnabled() {
        // Sound is on when it has never been set.
        return preferences.getBoolean(PREF_SOUND_ON, true);
    }

    public void setSoundEnabled(boolean enabled) {
        preferences.edit().putBoolean(PREF_SOUND_ON, enabled).apply();
    }

    /** From 0 to 1; a value never set is full volume. */
    public float getSoundVolume() {
        float volume = preferences.getFloat(PREF_SOUND_VOLUME, -1.0F);
        // The -1 default marks an unset volume. For example, a stored 0.4 returns 0.4, no stored
        // value returns 1.0, and any stored negative value also becomes 1.0.
        return volume < 0 ? 1.0F : volume;
    }

    public boolean isVibrationEnabled() {
        return preferences.getBoolean(PREF_VIBRATE_ON, true);
    }

    /** Voice input is offered unless turned off, and never in password fields. */
    public boolean isEditorAllowed(EditorInfo info) {
        // A null EditorInfo, or voice input turned off, always gives false.
        if (info == null || !preferences.getBoolean(PREF_VOICE_INPUT, true)) {
            return false;
        }
        // Masking keeps only the variation bits of inputType, which are then compared against the
        // three text password variations.
        int variation = info.inputType & InputType.TYPE_MASK_VARIATION;
        return variation != InputType.TYPE_TEXT_VARIATION_PASSWORD
                && variation != InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                && variation != InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD;
    }

    public boolean isSplitMode() {
        return preferences.getBoolean(PREF_SPLIT_MODE, false);
    }

    public void setSplitMode(boolean split) {
        preferences.edit().putBoolean(PREF_SPLIT_MODE, split).apply();
    }

    public String getEmojiStyle() {
        // When nothing is stored, "default" is returned.
        return preferences.getString(PREF_EMOJI_STYLE, defaultEmojiStyle);
    }

    public void setEmojiStyle(String style) {
        preferences.edit().putString(PREF_EMOJI_STYLE, style).apply();
    }

    /** The character that ends a sentence. */
    public char getSeparator() {
        // This is a fixed character; no preference changes it.
        return '.';
    }

    public static boolean isSoundOn() {
        return defaultPreferences().getBoolean(PREF_SOUND_ON, true);
    }

    /**
     * defaultName is returned when nothing is stored.
     */
    public static String getKeySound(String defaultName) {
        return defaultPreferences().getString(PREF_KEY_SOUND, defaultName);
    }

    public static void setKeySound(String name) {
        defaultPreferences().edit().putString(PREF_KEY_SOUND, name).apply();
    }

    /** A duration never set is -1: the system's haptic feedback instead of a timed vibration. */
    public static int getVibrationDuration(SharedPreferences prefs, Resources res) {
        return prefs.getInt(PREF_VIBRATION_DURATION, -1);
    }

    public static int getMaxVibrationDuration(Resources res) {
        return MAX_VIBRATION_DURATION;
    }

    public static String getAutoCorrectionThreshold(SharedPreferences prefs, String defaultValue) {
        // The threshold is stored as a String under a key with no constant here; defaultValue is
        // returned when it is absent.
        return prefs.getString("auto_correction_threshold", defaultValue);
    }

    public static boolean isOneHandMode() {
        return defaultPreferences().getBoolean(PREF_ONE_HAND_MODE, false);
    }

    public static void setOneHandMode(boolean oneHand) {
        defaultPreferences().edit().putBoolean(PREF_ONE_HAND_MODE, oneHand).apply();
    }

    public static boolean isAlignmentEnabled() {
        // This is true once any value is stored under the key, even 0. getAlignment returns 0 when
        // the key is absent as well, so only this method tells unset apart from 0.
        return defaultPreferences().contains(PREF_ALIGNMENT);
    }

    public static int getAlignment() {
        return defaultPreferences().getInt(PREF_ALIGNMENT, 0);
    }

    public static boolean isLargeScreen() {
        // A device whose smallest width is 600dp or more counts as large; the value is read from
        // the current configuration on each call.
        return AppContextHolder.getInstance().getContext().getResources()
                .getConfiguration().smallestScreenWidthDp >= 600;
    }
}
