/*
 * A click clears the selector-bar mark, then starts voice input through AppLocale.inputController
 * for the current LatinIME instance.
 */
package app.keyboard.toolbar;

import android.view.View;

import app.input.AppLocale;
import com.android.inputmethod.latin.LatinIME;
import app.util3.ActivityLaunchers;

public final class ToolbarHideClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        ActivityLaunchers.clearZalleRioSelectorBarMark();
        AppLocale.inputController.startVoiceInput(LatinIME.instance);
    }
}
