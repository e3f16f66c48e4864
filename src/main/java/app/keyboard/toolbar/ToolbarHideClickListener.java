package app.keyboard.toolbar;

import android.view.View;

import app.input.AppLocale;
import com.android.inputmethod.latin.LatinIME;
import launch.ActivityLaunchers;

/**
 * Starts voice input on every click, with no blocking flag check.
 */
public final class ToolbarHideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ActivityLaunchers.onToolbarClick();
        AppLocale.inputController.startVoiceInput(LatinIME.instance);
    }
}
