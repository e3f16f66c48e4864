/*
 * Builds its dialog in code each time showDialog runs: a centred value label over a SeekBar whose
 * range and start come from the callback. The preference stores nothing itself. OK and the neutral
 * button call the callback's save or remove with the preference key, then reset the summary from
 * getCurrentValue.
 */
package com.bralerix.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.DialogPreference;
import androidx.preference.PreferenceFragmentCompat;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Preference whose value is picked on a seek bar in a dialog. Reading, writing, showing and
 * previewing the value are the {@link ValueCallback}'s.
 */
public final class SeekBarPreference extends DialogPreference {

    public interface ValueCallback {
        void onValueChanged(int value);

        String formatValue(int value);

        int getCurrentValue();

        void saveValue(int value, String key);

        int getMaxValue();

        void removeValue(String key);
    }

    /**
     * Null until setValueCallback is called; showDialog then returns without showing anything.
     */
    public ValueCallback valueCallback;

    public SeekBarPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs a non-null callback, since it formats the current value for the summary at once.
     */
    public final void setValueCallback(ValueCallback callback) {
        valueCallback = callback;
        setSummary(callback.formatValue(callback.getCurrentValue()));
    }

    /**
     * OK saves the picked value, the neutral button goes back to the default, and each move of
     * the bar shows the value and lets the user feel or hear it.
     */
    public final void showDialog(PreferenceFragmentCompat fragment) {
        final ValueCallback callback = valueCallback;
        if (callback == null) {
            return;
        }
        Context context = fragment.requireContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp converted to pixels; at density 2.0 that is 32.
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        final TextView valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER);
        content.addView(valueText);
        final SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(callback.getMaxValue());
        int current = callback.getCurrentValue();
        // The bar cannot go below 0, so a negative current value such as -1 shows the bar at 0.
        // The label still formats the raw value.
        seekBar.setProgress(Math.max(current, 0));
        valueText.setText(callback.formatValue(current));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs for every progress change, whether from the user or from code, so the label
                // always matches the bar.
                valueText.setText(callback.formatValue(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // The callback hears only the final position when a drag ends, not each step along
                // the way.
                callback.onValueChanged(bar.getProgress());
            }
        });
        content.addView(seekBar);
        // Cancel only dismisses and saves nothing. Whatever onValueChanged already did during
        // drags stays as it is.
        new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    callback.saveValue(seekBar.getProgress(), getKey());
                    // The summary is read back from the callback, so it shows whatever
                    // getCurrentValue reports after the save.
                    setSummary(callback.formatValue(callback.getCurrentValue()));
                })
                .setNeutralButton(R.string.settings_system_default, (dialog, which) -> {
                    callback.removeValue(getKey());
                    setSummary(callback.formatValue(callback.getCurrentValue()));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
