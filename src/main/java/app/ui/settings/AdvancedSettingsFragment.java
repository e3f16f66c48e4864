/*
 * Backs the advanced keyboard settings screen. It inflates the preference XML, then in
 * onActivityCreated looks up and wires the preferences, hides the ones the device or build cannot
 * use, and registers itself for shared-preference changes. Each change goes through
 * onSharedPreferenceChanged. That method copies six boolean keys into the shared InputSettings
 * service, requests a backup and resets cached values. It then refreshes the auto-correction,
 * suggestion and sound/vibration preferences before telling the hosting SettingsActivity. The
 * clear-typing-data dialog is held in clearDataDialog, and its buttons and onDestroy all close it
 * through dismissClearDataDialog.
 */
package app.ui.settings;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.CheckBoxPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.preference.SeekBarPreference;
import com.bralerix.ui.SettingsActivity;

import app.input.AppLocale;
import app.input.AudioHapticManager;
import app.messaging.InputSettings;
import color.ColorUtils;
import appcontext.AppContextHolder;
import dialog.CustomDialog;
import emoji.EmojiDataLoader;
import service.ServiceLocator;
import service.ServiceType;

public class AdvancedSettingsFragment
        extends PreferenceFragmentCompat
        implements SharedPreferences.OnSharedPreferenceChangeListener {
    public PreferenceScreen clearTypingDataPreference;
    /**
     * Holds the clear-data dialog while it exists, else null; it is set only where the dialog is
     * built and reset to null only by dismissClearDataDialog.
     */
    public CustomDialog clearDataDialog;
    /**
     * These three are assigned in onActivityCreated and used without null checks by onResume,
     * updateAutoCorrectionState and updateSuggestionSummary, so those must run only after that
     * lookup.
     */
    public CheckBoxPreference nextWordPreference;
    public ListPreference autoCorrectionPreference;
    public ListPreference suggestionsPreference;

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Every key passed to findPreference later must be declared in this XML, because
        // findPreference returns null for an absent key and several lookups below are used
        // directly.
        addPreferencesFromResource(R.xml.prefs_advanced_compat);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final Context context = getContext();
        AppLocale.apply(context);
        final AudioHapticManager audioHapticManager = AudioHapticManager.getInstance();
        // System services are prepared here, before hasVibrator is queried further down.
        audioHapticManager.initSystemServices();

        final Resources resources = getResources();

        PreferenceManager preferenceManager = getPreferenceManager();
        SharedPreferences prefs = preferenceManager.getSharedPreferences();
        // Registered here and unregistered in onDestroy, so changes made while the fragment lives
        // reach onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);

        suggestionsPreference = findPreference("show_suggestions_setting");
        autoCorrectionPreference = findPreference("auto_correction_threshold");
        nextWordPreference = findPreference("next_word_prediction");

        clearTypingDataPreference = findPreference("pref_clear_typing_data");
        clearTypingDataPreference.setSummary(getString(R.string.pref_clear_typing_data_content,
                getString(com.ikeyboard.theme.pink.roses.R.string.app_name)));
        clearTypingDataPreference
                .setOnPreferenceClickListener(
                        new Preference.OnPreferenceClickListener() {
                            @Override
                            public boolean onPreferenceClick(Preference preference) {
                                // A dialog left on screen by an earlier tap is closed and
                                // forgotten first, so repeated taps never stack two dialogs.
                                dismissClearDataDialog();
                                FragmentActivity activity = AdvancedSettingsFragment.this.getActivity();
                                CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(activity);
                                builder.customView(R.layout.dialog_clear_typing_data);
                                builder.positiveText(R.string.dialog_yes);
                                builder.positiveColor = ColorUtils.createColorStateList(activity, getResources().getColor(R.color.app_main_color));
                                builder.positiveColorSet = true;
                                builder.negativeColor = ColorUtils.createColorStateList(activity, getResources().getColor(R.color.app_main_color));
                                builder.negativeColorSet = true;
                                // Yes shows a success toast and closes the dialog, and Cancel only
                                // closes it; both go through dismissClearDataDialog, so
                                // clearDataDialog is reset either way.
                                builder.onPositiveCallback = new ClearDataConfirmCallback(AdvancedSettingsFragment.this);
                                // negativeText returns a builder, and it is reassigned so that the
                                // negative callback below is set on the returned object.
                                builder = builder.negativeText(R.string.dialog_cancel);
                                builder.onNegativeCallback = new DismissDialogCallback(AdvancedSettingsFragment.this);
                                clearDataDialog = new CustomDialog(builder);
                                // With outside touches ignored and the back key swallowed by
                                // BackKeyDismissListener, only the two buttons close the dialog.
                                clearDataDialog.setCanceledOnTouchOutside(false);
                                clearDataDialog.setOnKeyListener(new BackKeyDismissListener());
                                clearDataDialog.show();
                                return true;
                            }
                        });

        CheckBoxPreference sharePreference = findPreference("pref_key_share");
        sharePreference.setSummary(getString(R.string.pref_key_share, getString(com.ikeyboard.theme.pink.roses.R.string.app_name)));
        sharePreference.setOnPreferenceClickListener(new ShareClickListener());

        Preference vibrationDurationSettingsPreference = null;
        // Without a vibrator the duration setting is hidden but stays in the screen, so the later
        // lookups still find it and wire its callback.
        if (!audioHapticManager.hasVibrator()) {
            vibrationDurationSettingsPreference = findPreference("pref_vibration_duration_settings");
            vibrationDurationSettingsPreference.setVisible(false);
        }
        // Gesture typing is shown only when the build config flag is true.
        if (!resources.getBoolean(R.bool.config_gesture_input_enabled_by_build_config)) {
            findPreference("gesture_typing_settings").setVisible(false);
        }
        SeekBarPreference longpressTimeoutSettingsPreference =
                findPreference("pref_key_longpress_timeout");
        // Each seek bar is optional and is wired only if its key exists in the screen.
        if (longpressTimeoutSettingsPreference != null) {
            longpressTimeoutSettingsPreference.setValueCallback(new LongPressTimeoutCallback(prefs, resources));
        }
        SeekBarPreference vibrationSettingsPreference =
                findPreference("pref_vibration_duration_settings");
        if (vibrationSettingsPreference != null) {
            vibrationSettingsPreference.setValueCallback(
                    new VibrationSeekBarCallback(prefs, resources));
        }
        SeekBarPreference keypressSoundVolumeSettingsPreference =
                findPreference("pref_keypress_sound_volume");
        if (keypressSoundVolumeSettingsPreference != null) {
            final AudioManager am = (AudioManager)getActivity().getSystemService(Context.AUDIO_SERVICE);
            keypressSoundVolumeSettingsPreference.setValueCallback(
                    new KeypressVolumeCallback(prefs, resources, am));
        }

        // Sets the initial enabled state of the duration and volume settings; later changes are
        // applied from onSharedPreferenceChanged.
        updateSoundVibrationEnabled();

        // Rebinds the list so that the visibility, summary and enabled changes made above appear
        // at once.
        getListView().getAdapter().notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        final Activity activity = getActivity();
        // Resets the title only while the activity stays open, restoring the page title that
        // onViewCreated replaced.
        if (activity instanceof SettingsActivity && !activity.isFinishing()) {
            final SettingsActivity settingsActivity = (SettingsActivity) activity;
            settingsActivity.titleView.setText(R.string.title_preferences);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Activity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            final SettingsActivity settingsActivity = (SettingsActivity) activity;
            settingsActivity.titleView.setText(R.string.advanced_settings);
        }
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sp, String key) {
        // This key is filtered out before anything else, so its changes cause no settings update,
        // no backup request and no refresh.
        if (key.equals("PREF_SHARE_FILE_NAME")) {
            return;
        }
        // A removed key reads back as null and is ignored.
        Object obj = sp.getAll().get(key);
        if (obj == null) {
            return;
        }

        InputSettings inputSettings = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
        // Boolean values are reported as "on"/"off" and stored as 1/0.
        String value = sp.getAll().get(key).toString();
        // Example: a stored true gives value "on" and iValue 1, and false gives "off" and 0. A
        // list value such as "2" keeps its text and leaves iValue at 0.
        int iValue = 0;
        if (value.equals("true")) {
            value = "on";
            iValue = 1;
        } else if (value.equals("false")) {
            value = "off";
        }

        try {
            switch (key) {
                // Keys in this group skip logging and copying. Like keys not listed at all, they
                // still reach the backup request and refresh steps below.
                case "pref_keyboard_layout":
                case "emoji_recent_keys":
                case "pref_keyboard_font":
                case "pref_apktheme_package_name":
                case "last_user_dictionary_write_time":
                    break;
                case "gesture_input":
                    getActivity();
                    // Only this key and the offensive-word key send an analytics event carrying
                    // the on/off text.
                    EventLogger.logEvent("settings_adv_settings", "gesture_input", "item", "n", value);
                    inputSettings.gestureInputState = iValue;
                    // Each case copies the flag into the InputSettings field and also writes it,
                    // as iValue == 1, to that service's own preferences, so only a stored true is
                    // written as true.
                    inputSettings.preferences.edit().putBoolean("gesture_input", iValue == 1).apply();
                    break;
                case "pref_key_block_potentially_offensive":
                    getActivity();
                    EventLogger.logEvent("settings_adv_settings", "pref_key_block_potentially_offensive", "item", "n", value);
                    inputSettings.blockOffensiveState = iValue;
                    inputSettings.preferences.edit().putBoolean("pref_key_block_potentially_offensive", iValue == 1).apply();
                    break;
                case "pref_gesture_preview_trail":
                    inputSettings.gesturePreviewTrailState = iValue;
                    inputSettings.preferences.edit().putBoolean("pref_gesture_preview_trail", iValue == 1).apply();
                    break;
                case "next_word_prediction":
                    inputSettings.nextWordPredictionState = iValue;
                    inputSettings.preferences.edit().putBoolean("next_word_prediction", iValue == 1).apply();
                    break;
                case "pref_sliding_key_input_preview":
                    inputSettings.slidingKeyPreviewState = iValue;
                    inputSettings.preferences.edit().putBoolean("pref_sliding_key_input_preview", iValue == 1).apply();
                    break;
                case "pref_key_use_double_space_period":
                    inputSettings.doubleSpacePeriodState = iValue;
                    inputSettings.preferences.edit().putBoolean("pref_key_use_double_space_period", iValue == 1).apply();
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        BackupManager manager = new BackupManager(AppContextHolder.getInstance().getContext());
        // dataChanged asks Android's backup service to schedule a backup of app data; it runs for
        // every change that got past the two early returns.
        manager.dataChanged();

        AppContextHolder.getInstance().getContext().getResources();

        switch (key) {
            case "pref_auto_correct_settings":
            case "auto_correction_threshold":
                // Either threshold key resets the cached index and value to -1, the same marker
                // used for the vibration duration below.
                inputSettings.autoCorrectThresholdIndex = -1;
                inputSettings.autoCorrectThreshold = -1.0F;
                break;
            case "pref_vibration_duration_settings":
                // The keyboard keeps the duration it read; -1 has it read the new one.
                inputSettings.vibrationDuration = -1;
                break;
            case "pref_emoji_key":
                EmojiDataLoader.reload();
                break;
            case "keyboard_size_setting":
                inputSettings.keyboardSizeChanged = true;
                break;
        }

        // These refreshes run for every key, not only the ones matched above, so the auto-correct
        // list, next-word checkbox, suggestion summary and sound controls are resynced from
        // storage.
        updateAutoCorrectionState();
        updateSuggestionSummary();

        Context context = AppContextHolder.getInstance().getContext();
        context.getResources();
        updateSoundVibrationEnabled();

        final Activity activity = getActivity();
        if (activity instanceof SettingsActivity) {
            final SettingsActivity settingsActivity = (SettingsActivity) activity;
            // The hosting activity is told last, once this screen has been refreshed.
            settingsActivity.onSettingsChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.logEvent(AppContextHolder.getInstance().getContext(), "settings", "show", "page");
        // Made visible on every resume, then resynced from the stored values.
        autoCorrectionPreference.setVisible(true);
        updateAutoCorrectionState();
        updateSuggestionSummary();
    }

    @Override
    public void onDestroy() {
        SharedPreferences prefs =
                getPreferenceManager().getSharedPreferences();
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        // Closes any open clear-data dialog so it does not outlive the fragment.
        dismissClearDataDialog();
        super.onDestroy();
    }

    @Override
    public void onDisplayPreferenceDialog(Preference preference) {
        // Seek bar preferences open their own dialog; the base method handles only the library's
        // built-in dialog preference types.
        if (preference instanceof SeekBarPreference) {
            SeekBarPreference sbp = (SeekBarPreference) preference;
            sbp.showDialog(this);
            return;
        }
        super.onDisplayPreferenceDialog(preference);
    }

    public final void updateSuggestionSummary() {
        Context context = AppContextHolder.getInstance().getContext();
        Resources res = context.getResources();
        // The summary is the label at the current value's index among the preference's values; for
        // example, a value at index 1 shows the second label of prefs_suggestion_visibilities.
        suggestionsPreference.setSummary(
                res.getStringArray(R.array.prefs_suggestion_visibilities)
                        [suggestionsPreference.findIndexOfValue(suggestionsPreference.getValue())]);
    }

    public final void updateAutoCorrectionState() {
        String key;

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getInstance().getContext());
        key = InputSettings.getAutoCorrectionThreshold(preferences,
                AppContextHolder.getInstance().getContext().getString(R.string.auto_correction_threshold_mode_index_modest));
        autoCorrectionPreference.setValue(key);

        String autoCorrectOffValue = AppContextHolder.getInstance().getContext().getResources()
                .getString(R.string.auto_correction_threshold_mode_index_off);
        String newValue = autoCorrectionPreference.getValue();
        // Next-word prediction can be toggled only while auto-correction is not off.
        nextWordPreference.setEnabled(!newValue.equals(autoCorrectOffValue));

        String defaultValue = AppContextHolder.getInstance().getContext().getResources()
                .getString(R.string.auto_correction_threshold_mode_index_modest);
        String previousStatus = preferences.getString("previous_auto_correct_status", defaultValue);
        // Remembers the last threshold that was not off. The stored value is rewritten only when
        // the current one differs from it and is not off, so switching to off keeps the earlier
        // value.
        if (!previousStatus.equals(key) && !autoCorrectOffValue.equals(key)) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            preferences.edit()
                    .putString("previous_auto_correct_status", key)
                    .apply();
        }
    }

    /**
     * Enables the vibration duration and keypress volume settings only while vibration and sound are on.
     */
    public final void updateSoundVibrationEnabled() {
        InputSettings inputSettings = (InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING);
        boolean vibrationEnabled = inputSettings.isVibrationEnabled();
        Preference vibrationDurationSettingsPreference = findPreference("pref_vibration_duration_settings");
        // findPreference returns null for keys absent from the screen, so each preference is
        // guarded.
        if (vibrationDurationSettingsPreference != null) {
            vibrationDurationSettingsPreference.setEnabled(vibrationEnabled);
        }
        boolean soundEnabled = inputSettings.isSoundEnabled();
        Preference keypressVolumeSettingsPreference =
                findPreference("pref_keypress_sound_volume");
        if (keypressVolumeSettingsPreference != null) {
            keypressVolumeSettingsPreference.setEnabled(soundEnabled);
        }
    }

    public final void dismissClearDataDialog() {
        // Works with no dialog or with one already hidden, and the field is cleared in every case,
        // so a later call does nothing.
        if (clearDataDialog != null && clearDataDialog.isShowing()) {
            clearDataDialog.dismiss();
        }
        clearDataDialog = null;
    }
}
