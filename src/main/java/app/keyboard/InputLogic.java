/*
 * Acts on key codes from the pointer trackers: onPressKey gives sound and haptic feedback, and
 * onHandleKey reaches the editor through LatinIME.instance. Shift and the symbols key only change
 * the keyboard, so they work even with no editor, while delete, enter and characters need an input
 * connection. A character passes through the shift state, the font conversion and the double-space
 * check, in that order, before it is committed. It is then counted in the stats and closes the
 * input board's candidates.
 */
package app.keyboard;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.input.AudioHapticManager;
import app.keyboard.stats.KeyboardStats;
import app.messaging.InputSettings;
import app.observer.ZalleRioManager;

import board.BoardType;
import boardview.BoardView;

import ce.Screen;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.inputmethod.keyboard.ui.view.keyboard.KeyboardView;

import com.ikeyboard.theme.pink.roses.R;

import floating.FloatSettings;
import service.ServiceLocator;
import service.ServiceType;

/**
 * Turns the key codes of the key view into edits of the current editor: letters, space and enter
 * are typed, delete removes the character before the cursor, shift and the symbols key change the
 * layout. A press plays the key sound and vibrates.
 */
public final class InputLogic implements ActionListener {
    public final KeyboardView keyboardView;

    public InputLogic(KeyboardView keyboardView) {
        this.keyboardView = keyboardView;
    }

    @Override
    public void onPressKey(int code, Key key, int repeatCount, boolean isSinglePointer) {
        AudioHapticManager manager = AudioHapticManager.getInstance();
        manager.playKeySound(code, key);
        manager.performKeyHaptic(keyboardView);
    }

    @Override
    public void onReleaseKey(int code, int x, int y, boolean withSliding) {
    }

    @Override
    public void onHandleKey(int code, boolean isRepeat) {
        LatinIME ime = LatinIME.instance;
        InputConnection connection = ime == null ? null : ime.getCurrentInputConnection();
        Keyboard keyboard = keyboardView.getKeyboard();
        switch (code) {
            case Keyboard.CODE_SHIFT:
                // Shift is one-shot: the next typed character clears it.
                keyboard.shifted = !keyboard.shifted;
                keyboardView.invalidate();
                return;
            case Keyboard.CODE_SWITCH_SYMBOL:
                // The toggle builds a fresh layout, so the new keyboard starts unshifted, and any
                // layout other than the symbols one leads to symbols.
                keyboardView.setKeyboard(new Keyboard(keyboardView.getContext(),
                        keyboard.xmlId == R.xml.kbd_symbols ? R.xml.kbd_qwerty : R.xml.kbd_symbols));
                return;
            default:
                break;
        }
        // With no IME instance or no editor, delete, enter and characters do nothing. From here on
        // ime is never null, because connection came from it.
        if (connection == null) {
            return;
        }
        if (code == Keyboard.CODE_DELETE) {
            CharSequence selected = connection.getSelectedText(0);
            // Committing empty text over a selection removes the whole selection in one step.
            if (selected != null && selected.length() > 0) {
                connection.commitText("", 1);
            } else {
                CharSequence before = connection.getTextBeforeCursor(2, 0);
                // Two chars are read so that a character stored as a surrogate pair, such as an
                // emoji, is deleted whole rather than leaving half of it.
                boolean pair = before != null && before.length() == 2
                        && Character.isSurrogatePair(before.charAt(0), before.charAt(1));
                connection.deleteSurroundingText(pair ? 2 : 1, 0);
            }
        } else if (code == Keyboard.CODE_ENTER) {
            EditorInfo info = ime.getCurrentInputEditorInfo();
            // A missing editor info counts as unspecified, which leads to a plain enter key.
            int action = info == null ? EditorInfo.IME_ACTION_UNSPECIFIED : info.imeOptions & EditorInfo.IME_MASK_ACTION;
            boolean noEnterAction = info != null && (info.imeOptions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0;
            // Only a real action (above none) that the editor's no-enter-action flag doesn't block
            // is performed, such as a search field's search; otherwise the enter key event is
            // sent.
            if (action > EditorInfo.IME_ACTION_NONE && !noEnterAction) {
                connection.performEditorAction(action);
            } else {
                ime.sendDownUpKeyEvents(KeyEvent.KEYCODE_ENTER);
            }
        } else if (code > 0) {
            // Positive codes are code points, which become one or two chars.
            String text = new String(Character.toChars(code));
            // The whole text is upper-cased, then shift drops back and the keys are redrawn.
            if (keyboard.shifted) {
                text = text.toUpperCase();
                keyboard.shifted = false;
                keyboardView.invalidate();
            }
            // Letters take the applied cool font, except in password and e-mail fields.
            if (!ZalleRioManager.getInstance().isPasswordOrEmailField()) {
                // Only the first code point is converted, and the result replaces the text.
                text = ZalleRioManager.getInstance().convertCharacter(text.codePointAt(0), false);
            }
            // With double-space period on, a second space after a word ends the sentence.
            CharSequence before = code == ' ' ? connection.getTextBeforeCursor(3, 0) : null;
            int end = before == null ? 0 : before.length() - 1;
            // Needs at least two chars before the cursor, and the setting defaults to on. For
            // example, with "hi " before the cursor, end is 2, the char at 2 is a space and the
            // code point before it is i. So the space is deleted and ". " is committed, giving
            // "hi. ".
            if (end > 0 && before.charAt(end) == ' ' && Character.isLetterOrDigit(Character.codePointBefore(before, end))
                    && ((InputSettings) ServiceLocator.get(ServiceType.SERVICE_SETTING)).preferences
                            .getBoolean("pref_key_use_double_space_period", true)) {
                connection.deleteSurroundingText(1, 0);
                // The replacement skips the font conversion.
                text = ". ";
            }
            connection.commitText(text, 1);
            // Stats learn which kind of commit happened: a space, a letter or digit (with the
            // committed text), or any other character.
            if (code == ' ') {
                KeyboardStats.logSpaceCompletion();
            } else if (Character.isLetterOrDigit(code)) {
                KeyboardStats.logInputCommit(text);
            } else {
                KeyboardStats.logSeparatorCompletion();
            }
            // Typed text takes the start-of-input suggestions away.
            Screen input = FloatSettings.getBoard(BoardType.BOARD_INPUT);
            if (input instanceof BoardView) {
                ((BoardView) input).candidates.dismiss();
            }
        }
    }
}
