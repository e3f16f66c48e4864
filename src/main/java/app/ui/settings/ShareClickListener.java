/*
 * Handles the share preference click by returning true, which marks the click as consumed with no
 * further action.
 */
package app.ui.settings;

import androidx.preference.Preference;

public final class ShareClickListener implements Preference.OnPreferenceClickListener {

    public ShareClickListener() {
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        return true;
    }
}
