/*
 * Lists the keyboard's enabled languages as a vertical column of text rows and makes the touched
 * one the typing language. Touching a row first sets AppLocale.current and then closes the board.
 * onShow and onHide keep a flag in the controller's container state, which is true exactly while
 * the board is shown.
 */
package app.board.language;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.view.inputmethod.InputMethodSubtype;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.input.AppLocale;

import board.BoardType;

import ce.Screen;

import floating.FloatSettings;

import java.util.List;
import java.util.Locale;

/**
 * The language board: the keyboard's enabled languages; touching one makes it the typing language
 * and closes the board. While it shows, the key view hands its touches to it.
 */
public final class LanguageBoard extends Screen {

    @Override
    public View createView(ViewGroup container) {
        Context context = container.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // null asks for this input method's own subtypes, and true also counts the subtypes the
        // system picked implicitly.
        List<InputMethodSubtype> subtypes = manager.getEnabledInputMethodSubtypeList(null, true);
        for (InputMethodSubtype subtype : subtypes) {
            // Only the language part of the subtype's locale is kept. So en_US and en_GB both
            // become en and show as two rows with the same name.
            final Locale locale = new Locale(subtype.getLocale().split("_")[0]);
            TextView item = new TextView(context);
            item.setText(locale.getDisplayName());
            item.setOnClickListener(v -> {
                AppLocale.current.set(locale);
                FloatSettings.closeBoard(BoardType.BOARD_LANGUAGE);
            });
            list.addView(item);
        }
        return list;
    }

    @Override
    public void onShow() {
        super.onShow();
        FloatSettings.controller().containerState.usingBoardLanguage = true;
    }

    @Override
    public void onHide() {
        super.onHide();
        FloatSettings.controller().containerState.usingBoardLanguage = false;
    }
}
