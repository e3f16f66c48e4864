/*
 * A single shared instance holds the typed-word buffer, the composing state and the current
 * choice. commitText sends text to the current input connection of the running keyboard service
 * and then clears the buffer.
 */
package settings;

import android.view.inputmethod.InputConnection;

import app.input.ChoiceInfo;
import app.input.ComposingState;

import com.android.inputmethod.latin.LatinIME;

/**
 * The word being typed: its buffer, the suggestion picked for it and the composing state; commits
 * text into the current editor.
 */
public final class SettingsHolder {
    public static final SettingsHolder instance = new SettingsHolder();

    public final Input input = new Input();
    public final Composer composer = new Composer();
    public ChoiceInfo choice = new ChoiceInfo();

    /** Commits the text and empties the buffer of the typed word. */
    public void commitText(String text) {
        LatinIME ime = LatinIME.instance;
        // If the service is not running or there is no connection, the text is dropped, but the
        // buffer is still cleared.
        InputConnection connection = ime == null ? null : ime.getCurrentInputConnection();
        if (connection != null) {
            // A newCursorPosition of 1 puts the cursor just after the committed text.
            connection.commitText(text, 1);
        }
        input.buffer.setLength(0);
    }

    public static final class Input {
        public final StringBuilder buffer = new StringBuilder();
    }

    public static final class Composer {
        public ComposingState state = ComposingState.EMPTY;
    }
}
