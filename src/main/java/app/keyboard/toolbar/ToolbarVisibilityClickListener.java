/*
 * Starts voice input on click unless KeyboardStats.eventBusRegistered is set, after clearing the
 * selector-bar mark and calling WordSuggester's refreshKoreanLanguage; ToolbarHideClickListener
 * does not check that flag.
 */
package app.keyboard.toolbar;

import android.view.View;

import app.input.AppLocale;
import app.keyboard.stats.KeyboardStats;
import com.android.inputmethod.latin.LatinIME;
import app.util3.ActivityLaunchers;

import app.tracking.WordSuggester;

public final class ToolbarVisibilityClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        if (!KeyboardStats.eventBusRegistered) {
            ActivityLaunchers.clearZalleRioSelectorBarMark();
            WordSuggester.getInstance().refreshKoreanLanguage();
            AppLocale.inputController.startVoiceInput(LatinIME.instance);
        }
    }
}
