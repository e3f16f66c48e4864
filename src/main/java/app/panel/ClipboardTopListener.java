/*
 * Toggles the pinned state of a clipboard entry from its row's pin button. For a pinned item, it
 * unpins the entry at the bind-time position, gives it the current time, re-sorts mItems and moves
 * the row to its new sorted index. For an unpinned item, it shows a toast if five pinned entries
 * already exist. Otherwise it pins the entry, moves it to index 0 and scrolls to the top. Each
 * change is passed to ClipboardManager2.update, and whatever branch runs, the click ends with a
 * user-action report and a "pin" log event.
 */
package app.panel;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

import app.analytics.EventLogger;
import appcontext.AppContextHolder;
import floating.FloatSettings;

public final class ClipboardTopListener implements View.OnClickListener {
    public final ClipboardPanel.ClipboardAdapter adapter;
    public final ClipBoardItem item;
    public final int position;

    public ClipboardTopListener(ClipboardPanel.ClipboardAdapter adapter, ClipBoardItem item,
            int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ClipboardPanel.ClipboardAdapter _this = this.adapter;
        ClipBoardItem item = this.item;
        int position = this.position;
        Objects.requireNonNull(_this);
        // The branch is chosen by the item captured at bind time, while the change is applied to
        // whatever mItems holds at the captured position.
        if (item.isTop()) {
            ClipboardPanel panel = _this.panel;
            Objects.requireNonNull(panel);
            if (position >= 0) {
                ArrayList<ClipBoardItem> items = panel.mItems;
                if (items != null && position < items.size()) {
                    ClipBoardItem target = panel.mItems.get(position);
                    if (target != null && target.isValid() && panel.mClipBoardManager != null) {
                        // The new timestamp and the cleared pin flag decide where the sort places
                        // the entry under ClipBoardItem's ordering.
                        target.setTimestamp(System.currentTimeMillis());
                        target.setTop(false);
                        Collections.sort(panel.mItems);
                        panel.mClipBoardManager.update(target);
                        if (panel.mAdapter != null) {
                            if (panel.mItems.size() > 1) {
                                int indexOf = panel.mItems.indexOf(target);
                                if (indexOf >= 0) {
                                    // The row moved up. For example, going from 4 to 1 moves it
                                    // and rebinds rows 1 to 4 (4 - 1 + 1 = 4 rows), so their
                                    // stored positions match again.
                                    if (position > indexOf) {
                                        panel.mAdapter.notifyItemMoved(position, indexOf);
                                        panel.mAdapter.notifyItemRangeChanged(indexOf,
                                                position - indexOf + 1);
                                    } else if (position == indexOf) {
                                        panel.mAdapter.notifyItemRangeChanged(indexOf, 1);
                                    } else {
                                        // The row moved down. For example, going from 0 to 3 moves
                                        // it and rebinds rows 0 to 3.
                                        panel.mAdapter.notifyItemMoved(position, indexOf);
                                        panel.mAdapter.notifyItemRangeChanged(position,
                                                indexOf - position + 1);
                                    }
                                }
                            } else {
                                // A list of one row is simply redrawn.
                                panel.mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        } else {
            ClipboardPanel panel = _this.panel;
            boolean isLimited = false;
            ArrayList itemList = panel.mItems;
            // Counts the pinned entries, skipping nulls, and stops at the fifth. Four pinned
            // entries still allow a new pin.
            if (itemList != null && !itemList.isEmpty()) {
                int count = 0;
                Iterator iterator = panel.mItems.iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        Object next = iterator.next();
                        ClipBoardItem entry = (ClipBoardItem) next;
                        if (entry == null) {
                            continue;
                        }
                        if (!entry.isTop()) {
                            continue;
                        }
                        ++count;
                        if (count >= 5) {
                            isLimited = true;
                            break;
                        }
                        continue;
                    }
                    break;
                }
            }

            // At the limit, nothing changes except the toast.
            if (isLimited) {
                FloatSettings.showToast(R.string.clipboard_top_limited);
            } else if (position >= 0) {
                ArrayList<ClipBoardItem> items = panel.mItems;
                if (items != null && position < items.size()) {
                    ClipBoardItem target = panel.mItems.get(position);
                    if (target != null && target.isValid() && panel.mClipBoardManager != null) {
                        target.setTimestamp(System.currentTimeMillis());
                        target.setTop(true);
                        // Pinning does not re-sort; the entry moves straight to index 0. For
                        // example, position 3 becomes 0 and the old rows 0 to 2 shift to 1 to 3.
                        panel.mItems.remove(position);
                        panel.mItems.add(0, target);
                        panel.mClipBoardManager.update(target);
                        if (panel.mAdapter != null) {
                            if (panel.mItems.size() > 1) {
                                panel.mAdapter.notifyItemMoved(position, 0);
                                // Every row is rebound, because all rows above the old position
                                // shifted down by one.
                                panel.mAdapter.notifyItemRangeChanged(0, panel.mItems.size());
                                LinearLayoutManager layoutManager = panel.mLayoutManager;
                                if (layoutManager != null) {
                                    // Scrolls to the top so the newly pinned row is in view.
                                    layoutManager.scrollToPositionWithOffset(0, 0);
                                }
                            } else {
                                panel.mAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }
        }

        Objects.requireNonNull(_this.panel);
        AppContextHolder.getInstance().onUserAction();
        EventLogger.logEvent("copy_paste_tip", "pin", "click", null, null);
    }
}
