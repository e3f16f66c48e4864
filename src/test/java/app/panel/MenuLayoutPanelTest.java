/*
 * Runs the keyboard service with its input view and drives the layout menu board. One test
 * switches to one-hand mode and back to normal. The other goes one-hand, then floating, then
 * normal, measuring the keyboard view's width after each. Every choice is expected to close the
 * menu board, which FloatSettings.getBoard reports as null.
 */
package app.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.pink.roses.R;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.messaging.InputSettings;
import app.ui.listeners.LayoutSwitchClickListener;
import board.BoardType;
import floating.FloatSettings;
import xc.ClipboardController;

@RunWith(RobolectricTestRunner.class)
public class MenuLayoutPanelTest {
    @Test
    public void layoutMenuSwitchesToOneHandAndBackToNormal() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        View root = ime.onCreateInputView();
        ime.onStartInputView(new EditorInfo(), false);

        LayoutSwitchClickListener.LAYOUT_LISTENER.onClick(root);
        assertNotNull(FloatSettings.getBoard(BoardType.BOARD_LAYOUT));
        root.findViewById(R.id.one_hand).performClick();
        // Choosing one-hand turns the mode on and also closes the menu.
        assertTrue(InputSettings.isOneHandMode());
        assertNull(FloatSettings.getBoard(BoardType.BOARD_LAYOUT));

        LayoutSwitchClickListener.LAYOUT_LISTENER.onClick(root);
        // When the menu is reopened, it marks one-hand as the active choice.
        assertTrue(root.findViewById(R.id.one_hand_selected).getVisibility() == View.VISIBLE);
        root.findViewById(R.id.normal).performClick();
        assertFalse(InputSettings.isOneHandMode());
        assertNull(FloatSettings.getBoard(BoardType.BOARD_LAYOUT));
    }

    @Test
    public void normalAfterOneHandThenFloatRestoresFullWidthAndClosesMenu() {
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        View root = ime.onCreateInputView();
        ime.onStartInputView(new EditorInfo(), false);
        // The modes are applied in this order, and the keyboard view's width is read after each
        // one.
        int[] modes = {R.id.one_hand, R.id.fl_float, R.id.normal};
        int[] widths = new int[3];
        for (int i = 0; i < 3; i++) {
            // Laying out before opening the menu and again after the choice makes the width
            // reflect the new mode.
            layout(root);
            LayoutSwitchClickListener.LAYOUT_LISTENER.onClick(root);
            root.findViewById(modes[i]).performClick();
            layout(root);
            widths[i] = FloatSettings.getKeyboardView().getWidth();
        }
        // One-hand narrows the keyboard to 576 of the 720 pixels, while floating and then normal
        // both give the full 720.
        assertEquals("[576, 720, 720]", Arrays.toString(widths));
        // After normal, neither one-hand nor floating remains on.
        assertFalse(InputSettings.isOneHandMode() || ClipboardController.getInstance().floating);
        assertNull(FloatSettings.getBoard(BoardType.BOARD_LAYOUT));
    }

    private static void layout(View root) {
        // Exactly 720 wide and at most 1000 tall, so every width is compared against 720.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
    }
}
