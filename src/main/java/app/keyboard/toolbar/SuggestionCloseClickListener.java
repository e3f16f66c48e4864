/*
 * Closes the suggestion strip: when the input board exists, it commits the text held in the input
 * buffer unchanged, dismisses the candidates and logs the tap. Choice info is refreshed before and
 * after the commit, and the composer state is left EMPTY.
 */
package app.keyboard.toolbar;

import android.view.View;

import app.input.ChoiceInfo;
import app.input.ComposingState;
import board.BoardType;
import app.analytics.EventLogger;
import boardview.BoardView;
import settings.SettingsHolder;
import appcontext.AppContextHolder;
import floating.FloatSettings;

import java.util.Objects;

public final class SuggestionCloseClickListener implements View.OnClickListener {
    private final SuggestionCloseEntry entry;

    public SuggestionCloseClickListener(SuggestionCloseEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        BoardView keyboardView = (BoardView) FloatSettings.getBoard(BoardType.BOARD_INPUT);
        // Without the input board, nothing is committed or logged.
        if (keyboardView != null) {
            SettingsHolder settingsHolder = SettingsHolder.instance;
            StringBuilder sb = settingsHolder.input.buffer;
            // A null buffer commits an empty string.
            String str = "";
            if (sb != null) {
                str = sb.toString();
            }
            ChoiceInfo choiceInfo = settingsHolder.choice;
            if (choiceInfo != null) {
                choiceInfo.refresh();
            }
            ComposingState composingState = settingsHolder.composer.state = ComposingState.EMPTY;
            settingsHolder.commitText(str);
            ChoiceInfo choiceInfo2 = settingsHolder.choice;
            if (choiceInfo2 != null) {
                choiceInfo2.refresh();
            }
            settingsHolder.composer.state = composingState;
            keyboardView.candidates.dismiss();
            Objects.requireNonNull(entry);
            AppContextHolder.getInstance().getContext();
            EventLogger.logEvent("suggestion_close", "click", "click", null, null);
        }
    }
}
