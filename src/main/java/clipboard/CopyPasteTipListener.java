/*
 * Handles a click on the clipboard tip (ExtraClipboardHolder attaches it to its close icon): it
 * dismisses the extra-clipboard float, resets the clipboard manager's tip timestamp to 0, posts a
 * ClipboardEvent with code 7 and logs a copy_paste_tip cancel event.
 */
package clipboard;

import android.view.View;

import org.greenrobot.eventbus.EventBus;

import board.BoardType;
import clipboard.ClipboardManager2;
import app.analytics.EventLogger;
import floating.FloatSettings;

public final class CopyPasteTipListener implements View.OnClickListener {
    /**
     * One shared instance; the listener holds no state.
     */
    public static final CopyPasteTipListener INSTANCE = new CopyPasteTipListener();

    @Override
    public final void onClick(View view) {
        FloatSettings.dismiss(BoardType.EXTRA_CLIPBOARD);
        ClipboardManager2.getInstance().tipTimestamp = 0L;
        EventBus.getDefault().post(new event.ClipboardEvent(7, null));
        String tag = EventLogger.kbLanguage;
        EventLogger.EventParams extra = new EventLogger.EventParams();
        extra.put("channel", "click");
        EventLogger.logEvent("copy_paste_tip", "cancel", "click", extra);
    }
}
