/*
 * Refreshes the clipboard popup's panel whenever the clipboard manager reports a new item.
 */
package popup;

import clipboard.ClipboardManager2;

import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.panel.ClipboardPanel;

public final class ClipboardUpdateListener implements ClipboardManager2.ClipboardListener {
    public final ClipboardPopup popup;

    public ClipboardUpdateListener(ClipboardPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void onClipboardUpdated(ClipBoardItem item) {
        ClipboardPopup clipboardPopup = this.popup;
        Objects.requireNonNull(clipboardPopup);
        // Does nothing while the clipboard manager is disabled or once the weakly held panel has
        // been collected.
        if (ClipboardManager2.getInstance().isEnabled() && clipboardPopup.presenter != null && clipboardPopup.presenter.get() != null) {
            ClipboardPanel clipboardPanel = clipboardPopup.presenter.get();
            ArrayList<ClipBoardItem> list = clipboardPanel.mItems;
            if (list != null) {
                // Rebuilds the list from the manager's full item list instead of inserting the new
                // item, then sorts it by the items' natural order, so the passed item itself is
                // unused.
                list.clear();
                clipboardPanel.mItems.addAll(clipboardPanel.mClipBoardManager.getItems());
                Collections.sort(clipboardPanel.mItems);
            }
            if (clipboardPanel.mAdapter != null) {
                clipboardPanel.mAdapter.notifyDataSetChanged();
            }
            clipboardPanel.updateEmptyView();
        }
    }
}
