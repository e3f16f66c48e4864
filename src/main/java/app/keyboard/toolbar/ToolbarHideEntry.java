/*
 * Toolbar entry for the voice-input button. Each bind attaches a ToolbarHideClickListener, shows
 * or hides the entry by TextUtils2.shouldShowMicKey and subscribes to the EventBus. A type-7
 * ClipboardEvent reruns the same visibility check, and onUnbind ends the subscription.
 */
package app.keyboard.toolbar;

import android.view.View;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import entries.BaseEntry;
import event.ClipboardEvent;
import util.TextUtils2;

public final class ToolbarHideEntry extends BaseEntry {
    public ToolbarHideClickListener hideListener = new ToolbarHideClickListener();

    @Override
    public final void onBind(EntryModel entryModel) {
        holder.setClickListener(hideListener);

        if (TextUtils2.shouldShowMicKey()) {
            holder.setVisibility(View.VISIBLE);
        } else {
            holder.setVisibility(View.GONE);
        }
        // There is no isRegistered check, so onBind and onUnbind must alternate; EventBus throws
        // if this object registers twice.
        EventBus.getDefault().register(this);
    }

    public ToolbarHideEntry() {
        super(1);
    }

    @Override
    public final void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent clipboardEvent) {
        // GONE also frees the entry's toolbar space, unlike INVISIBLE.
        if (clipboardEvent.type == 7) {
            if (TextUtils2.shouldShowMicKey()) {
                holder.setVisibility(View.VISIBLE);
            } else {
                holder.setVisibility(View.GONE);
            }
        }
    }
}
