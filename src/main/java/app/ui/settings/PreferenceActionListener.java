/*
 * Single-method callback that receives a clicked Preference and returns a boolean.
 */
package app.ui.settings;

import androidx.preference.Preference;

public interface PreferenceActionListener {
    boolean onPreferenceClick(Preference preference);
}
