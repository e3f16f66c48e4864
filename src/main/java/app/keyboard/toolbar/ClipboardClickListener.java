/*
 * Shared click handler for the toolbar clipboard button: unless KeyboardStats.eventBusRegistered
 * is set, it clears the selector-bar mark, opens the clipboard board with no extra intent and logs
 * a toolbar click event.
 */
package app.keyboard.toolbar;

import android.view.View;

import app.keyboard.stats.KeyboardStats;
import board.BoardType;
import app.analytics.EventLogger;
import appcontext.AppContextHolder;
import floating.FloatSettings;
import app.util3.ActivityLaunchers;

public final class ClipboardClickListener implements View.OnClickListener {

    /**
     * ClipboardEntry binds this single instance on each bind rather than creating a new listener.
     */
    public static final ClipboardClickListener INSTANCE = new ClipboardClickListener();

    @Override
    public final void onClick(View view) {
        if (!KeyboardStats.eventBusRegistered) {
            ActivityLaunchers.clearZalleRioSelectorBarMark();
            FloatSettings.showBoard(BoardType.BOARD_CLIPBOARD, null);
            AppContextHolder.getInstance().getContext();
            EventLogger.logEvent("toolbar", "clipboard", "click", null);
        }
    }
}
