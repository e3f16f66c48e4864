/*
 * Removes one clipboard entry when its row's remove button is tapped. The entry at the bind-time
 * position is taken out of the panel's mItems, the equal item is dropped from the manager's own
 * list and saved, and the adapter is notified. The empty label is refreshed, and a user action and
 * a "remove" event are reported even when no removal happened.
 */
package app.panel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.app.ClipBoardItem;

import java.util.LinkedList;
import java.util.Objects;

import app.analytics.EventLogger;
import clipboard.ClipboardManager2;
import appcontext.AppContextHolder;

public final class ClipboardRemoveListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final int position;

    public ClipboardRemoveListener(ClipboardPanel.ClipboardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel.ClipboardAdapter _this = this.adapter;
        int position = this.position;
        ClipboardPanel panel = _this.panel;
        // A position outside mItems, or a null manager, skips the removal but still runs the
        // refresh and reporting below.
        if (position >= 0 && position < panel.mItems.size()) {
            ClipboardManager2 mgr = panel.mClipBoardManager;
            if (mgr != null) {
                Object removed = panel.mItems.remove(position);
                ClipBoardItem item = (ClipBoardItem) removed;
                if (mgr.items == null) {
                    mgr.items = new LinkedList<>();
                }
                // The manager's copy is found by indexOf, which uses equals, and is saved only for
                // a valid item. An invalid item still leaves mItems one shorter.
                if (item != null && item.isValid()) {
                    int indexOf = mgr.items.indexOf(item);
                    if (indexOf >= 0) {
                        mgr.items.remove(indexOf);
                    }
                    mgr.save(false);
                }
                RecyclerView.Adapter listAdapter = panel.mAdapter;
                if (listAdapter != null) {
                    // Rows after the removed one move up, so the rows from position to the end are
                    // rebound and take new positions. For example, removing row 1 of 4 leaves 3
                    // rows and rebinds 2 of them (3 - 1).
                    listAdapter.notifyItemRemoved(position);
                    panel.mAdapter.notifyItemRangeChanged(position, panel.mItems.size() -
                            position);
                }
            }
        }

        panel.updateEmptyView();
        Objects.requireNonNull(_this.panel);
        AppContextHolder.getInstance().onUserAction();
        EventLogger.logEvent("copy_paste_tip", "remove", "click", null, null);
    }
}
