/*
 * Handles a tap on a clipboard entry's text. When the text captured at bind time is non-empty, it
 * posts a ClipboardEvent with code 17 and that text on the default EventBus, resets
 * ClipboardManager2's lastClipTime to zero, reports a user action and logs a "copy_paste_tip"
 * click.
 */
package app.panel;

import android.text.TextUtils;
import android.view.View;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

import app.analytics.EventLogger;
import clipboard.ClipboardManager2;
import event.ClipboardEvent;
import appcontext.AppContextHolder;

public final class ClipboardCopyListener implements View.OnClickListener {

    public final ClipboardPanel.ClipboardAdapter adapter;
    public final String content;

    public ClipboardCopyListener(ClipboardPanel.ClipboardAdapter adapter, String content) {
        this.adapter = adapter;
        this.content = content;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel.ClipboardAdapter _this = this.adapter;
        String content = this.content;
        Objects.requireNonNull(_this);
        // Null or empty text does nothing at all: no event, no reset and no logging.
        if (!TextUtils.isEmpty(content)) {
            EventBus.getDefault().post(new ClipboardEvent(17, content));
            ClipboardManager2.getInstance().lastClipTime = 0L;
            Objects.requireNonNull(_this.panel);
            AppContextHolder.getInstance().onUserAction();
            EventLogger.logEvent("copy_paste_tip", "click", "click", null, null);

        }
    }
}
