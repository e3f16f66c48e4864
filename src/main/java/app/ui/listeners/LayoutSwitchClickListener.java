/*
 * Supplies click listeners selected by kind. NO_OP_LISTENER ignores taps, which lets
 * ClipboardFloatView make its guide absorb them. LAYOUT_LISTENER, like any kind other than 0,
 * calls ActivityLaunchers.clearZalleRioSelectorBarMark and then shows BOARD_LAYOUT through
 * FloatSettings.
 */
package app.ui.listeners;

import android.view.View;

import floating.FloatSettings;

import app.util3.ActivityLaunchers;

import board.BoardType;

public final class LayoutSwitchClickListener implements View.OnClickListener {
    /**
     * The listeners hold no per-view state, so each shared instance can serve any number of views.
     */
    public static final LayoutSwitchClickListener LAYOUT_LISTENER = new LayoutSwitchClickListener(1);
    public static final LayoutSwitchClickListener NO_OP_LISTENER = new LayoutSwitchClickListener(0);
    public final int kind;

    public LayoutSwitchClickListener(int i) {
        this.kind = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                return;
            default:
                ActivityLaunchers.clearZalleRioSelectorBarMark();
                FloatSettings.showBoard(BoardType.BOARD_LAYOUT, null);
                return;
        }
    }
}
