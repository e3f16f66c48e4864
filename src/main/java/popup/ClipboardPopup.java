/*
 * Shows the clipboard panel in a popup and keeps it in step with clipboard changes while the popup
 * is open. createView builds a ClipboardPanel from the inflated layout and holds it only through a
 * weak reference, so every later callback must check that it still exists. onShow registers this
 * popup for EventBus events and adds its ClipboardUpdateListener to the clipboard manager's
 * listeners. onDismiss removes both, so the two calls must stay paired or updates would reach a
 * dismissed popup.
 */
package popup;

import android.content.Context;
import android.view.View;

import board.BoardType;

import clipboard.ClipboardManager2;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.app.ClipBoardItem;

import event.ClipboardEvent;

import floating.FloatSettings;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import overlay.PopupBase;

import app.panel.ClipboardPanel;

public final class ClipboardPopup extends PopupBase {
    /**
     * Created once per popup, so the same object is added in onShow and removed in onDismiss.
     */
    public ClipboardUpdateListener listener = new ClipboardUpdateListener(this);
    /**
     * Weak, so the popup does not keep the panel alive, and readers get null once the panel is
     * collected.
     */
    public WeakReference<ClipboardPanel> presenter;

    @Override
    public final View createView(Context context) {
        View view = View.inflate(context, R.layout.popup_clipboard, null);
        ClipboardPanel clipboardPanel = new ClipboardPanel(context, view);
        this.presenter = new WeakReference<>(clipboardPanel);
        return (View) clipboardPanel.view;
    }

    @Override
    public final void onDismiss() {
        // Stops ClipboardEvent delivery to onMessageEvent once the popup closes.
        EventBus.getDefault().unregister(this);
        ClipboardManager2 clipboardManager2 = ClipboardManager2.getInstance();
        ClipboardUpdateListener listener = this.listener;
        CopyOnWriteArrayList<ClipboardManager2.ClipboardListener> copyOnWriteArrayList = clipboardManager2.listeners;
        // The manager's listener list may be null, and then there is nothing to remove.
        if (copyOnWriteArrayList != null) {
            copyOnWriteArrayList.remove(listener);
        }
        // The clear board is closed only if present, the mirror of the put in onShow.
        BoardType boardType = BoardType.FLOAT_CLIPBOARD_CLEAR;
        if (FloatSettings.contains(boardType)) {
            FloatSettings.remove(boardType);
        }
        super.onDismiss();
    }

    @Override
    public final void onShow(String str) {
        super.onShow(str);
        EventBus.getDefault().register(this);
        ClipboardManager2 clipboardManager2 = ClipboardManager2.getInstance();
        ClipboardUpdateListener listener2 = this.listener;
        CopyOnWriteArrayList<ClipboardManager2.ClipboardListener> copyOnWriteArrayList = clipboardManager2.listeners;
        if (copyOnWriteArrayList != null) {
            copyOnWriteArrayList.add(listener2);
        }
        BoardType boardType = BoardType.FLOAT_CLIPBOARD_CLEAR;
        if (!FloatSettings.contains(boardType)) {
            // The clear board (item count, clear, on/off) shows while the popup is open.
            FloatSettings.put(boardType, null);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent clipboardEvent) {
        // Acts only on events whose type is 38, and only while the weakly held panel still exists.
        if (clipboardEvent != null && clipboardEvent.type == 38 && this.presenter != null && this.presenter.get() != null) {
            ClipboardPanel clipboardPanel = this.presenter.get();
            ClipboardManager2 clipboardManager2 = clipboardPanel.mClipBoardManager;
            // Clears and saves the stored items only when there are any, so an empty clipboard
            // causes no write.
            if (!(clipboardManager2 == null || clipboardManager2.items == null || clipboardManager2.items.isEmpty())) {
                clipboardManager2.items.clear();
                clipboardManager2.save(false);
            }
            List<ClipBoardItem> list = clipboardPanel.mItems;
            if (list != null && !list.isEmpty()) {
                clipboardPanel.mItems.clear();
                if (clipboardPanel.mAdapter != null) {
                    clipboardPanel.mAdapter.notifyDataSetChanged();
                }
            }
            // Runs even when both lists were already empty, so the empty view matches the cleared
            // state.
            clipboardPanel.updateEmptyView();
        }
    }
}
