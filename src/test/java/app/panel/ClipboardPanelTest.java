/*
 * Runs the keyboard service with its input view and a recording input connection, then puts two
 * clips on the system clipboard. It walks the clipboard panel: history newest first, pinning a row
 * to the top, removing one, pasting by tap, and clearing all from the floating clear board. Pasted
 * text shows up in the committed list. Rows are read by laying out the input view before each
 * lookup, because the list binds only rows that have been laid out.
 */
package app.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethod;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.keyboard.toolbar.ClipboardClickListener;
import app.ui.listeners.ClipboardFloatView;
import board.BoardType;
import clipboard.ClipboardManager2;
import floating.FloatSettings;

@RunWith(RobolectricTestRunner.class)
public class ClipboardPanelTest {
    /**
     * Text the service passes to commitText, in the order it arrives.
     */
    private final List<CharSequence> committed = new ArrayList<>();

    @Test
    public void toolbarOpensHistoryNewestFirstPinRemovePasteAndClear() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the static singleton starts the history empty, so items from other tests cannot
        // carry over.
        ClipboardManager2.instance = null;
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        View root = ime.onCreateInputView();
        BaseInputConnection editor = new BaseInputConnection(new View(context), true) {
            @Override
            public boolean commitText(CharSequence text, int newCursorPosition) {
                committed.add(text);
                return true;
            }
        };
        EditorInfo info = new EditorInfo();
        ((InputMethod) ime.onCreateInputMethodInterface()).startInput(editor, info);
        ime.onStartInputView(info, false);

        ClipboardManager system = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        system.setPrimaryClip(ClipData.newPlainText("", "first"));
        // The second clip is the newer one, so it is listed first.
        system.setPrimaryClip(ClipData.newPlainText("", "second"));

        ClipboardClickListener.INSTANCE.onClick(root);
        RecyclerView list = root.findViewById(R.id.coverflow);
        assertEquals("[second, first]", rows(root, list).toString());

        // Pinning the older row, at position 1, moves it above the newer one.
        row(root, list, 1).findViewById(R.id.button_top).performClick();
        assertEquals("[first, second]", rows(root, list).toString());

        // Removing position 1, now "second", leaves a single item both on screen and in
        // ClipboardManager2.
        row(root, list, 1).findViewById(R.id.button_remove).performClick();
        assertEquals("[first]", rows(root, list).toString());
        assertEquals(1, ClipboardManager2.getInstance().getItems().size());

        // Tapping a row's text pastes it through commitText.
        row(root, list, 0).findViewById(R.id.tv1).performClick();
        assertEquals("[first]", committed.toString());

        // The clear board shows the item count. Its clear icon opens a confirm popup, and
        // confirming empties the history and sets the count to 0.
        ClipboardFloatView board = (ClipboardFloatView) FloatSettings.getBoard(BoardType.FLOAT_CLIPBOARD_CLEAR);
        assertEquals("1", board.countText.getText().toString());
        board.clearIcon.performClick();
        board.popup.getContentView().findViewById(R.id.positive_button).performClick();
        assertEquals(0, ClipboardManager2.getInstance().getItems().size());
        assertEquals("0", board.countText.getText().toString());
        // Finishing the input view removes the floating board.
        ime.onFinishInputView(true);
        assertNull(FloatSettings.getBoard(BoardType.FLOAT_CLIPBOARD_CLEAR));
    }

    private static View row(View root, RecyclerView list, int position) {
        // Exactly 1080 wide and at most 1200 tall; the root is then laid out at its measured
        // height.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> rows(View root, RecyclerView list) {
        List<String> texts = new ArrayList<>();
        // Visits every adapter position, laying out again each time so that row is bound before it
        // is read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(root, list, i).findViewById(R.id.tv1)).getText().toString());
        }
        return texts;
    }
}
