/*
 * Toolbar voice-input entry that uses ToolbarVisibilityClickListener: each bind attaches it and
 * shows or hides the entry by TextUtils2.shouldShowMicKey. The check runs again on every type-7
 * ClipboardEvent while the entry is subscribed.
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

public final class ToolbarVisibilityEntry extends BaseEntry {
    public ToolbarVisibilityClickListener visibilityListener = new ToolbarVisibilityClickListener();

    public ToolbarVisibilityEntry() {
        super(1);
    }

    @Override
    public final void onUnbind() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onBind(EntryModel dataModel) {
        holder.setClickListener(visibilityListener);
        if (TextUtils2.shouldShowMicKey()) {
            holder.setVisibility(View.VISIBLE);
        } else {
            holder.setVisibility(View.GONE);
        }
        // EventBus throws on a second register of the same object, so each onBind must be followed
        // by onUnbind before the next bind.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent clipboardEvent) {
        // The visibility check reruns here because the mic-key setting can change while the entry
        // stays bound.
        if (clipboardEvent.type == 7) {
            if (TextUtils2.shouldShowMicKey()) {
                holder.setVisibility(View.VISIBLE);
            } else {
                holder.setVisibility(View.GONE);
            }
        }
    }
}
