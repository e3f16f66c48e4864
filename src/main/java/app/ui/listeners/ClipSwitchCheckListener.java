/*
 * Reacts to the clipboard enable switch of a ClipboardFloatView. Checking the switch re-enables
 * the clear icon at full opacity. When the view already holds a clipboard manager, the guide
 * overlay is toggled and the new state is saved under pref_clip_switch.
 */
package app.ui.listeners;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import com.bralerix.plugin.manager.App;
import app.analytics.EventLogger;

import util.Prefs;

import clipboard.ClipboardManager2;

public final class ClipSwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ClipboardFloatView owner;

    public ClipSwitchCheckListener(ClipboardFloatView clipboardFloatView) {
        this.owner = clipboardFloatView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        ClipboardFloatView clipboardFloatView = this.owner;
        String eventTag = EventLogger.kbLanguage;
        Bundle bundle = new Bundle();
        bundle.putString("pkgName", App.getContext().getPackageName());
        bundle.putString("themeVersion", "20180126");
        bundle.putString("state", z ? "on" : "off");
        // Unchecking does not dim the icon here; showGuide, reached below, disables it and sets
        // its alpha to 0.5.
        if (z) {
            clipboardFloatView.clearIcon.setEnabled(true);
            clipboardFloatView.clearIcon.setAlpha(1.0f);
        }
        ClipboardManager2 clipboardManager2 = clipboardFloatView.clipboardManager;
        if (clipboardManager2 != null) {
            View view = clipboardFloatView.guideView;
            // 0 is View.VISIBLE. A guide that is missing or hidden gets shown and a visible one
            // gets hidden, so each change flips the overlay rather than matching it to z.
            if (view == null || view.getVisibility() != 0) {
                clipboardFloatView.showGuide();
            } else {
                clipboardFloatView.guideView.setVisibility(View.GONE);
            }
            // Written only when a manager is attached, so a change before createView has assigned
            // clipboardManager is not saved.
            Prefs.putBoolean("pref_clip_switch", z);
        }
    }
}
