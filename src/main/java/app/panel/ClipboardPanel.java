/*
 * Builds and runs the keyboard's clipboard history panel. The constructor sets up a vertical
 * RecyclerView with ClipboardAdapter and a swipe helper, then copies ClipboardManager2's items
 * into mItems and sorts them. mItems is the list the adapter reads, and the separate copy, pin and
 * remove listeners change it in place before sending the matching adapter notifications.
 * updateEmptyView keeps the empty-text label in step with the size of mItems, so it has to run
 * after any change in that size. Each row has a tappable text plus pin, remove and share buttons.
 */
package app.panel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.app.ClipBoardItem;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

import app.emoticon.ActionClickListener;
import app.keyboard.theme.ThemeManager;
import base.BaseViewHolder;
import clipboard.ClipboardManager2;
import event.ClipboardEvent;
import swipe.SwipeTouchCallback;
import swipe.SwipeTouchHelper;
import tasks.SelectorRunnable;
import util.TextUtils2;

public final class ClipboardPanel extends BaseViewHolder implements View.OnClickListener {
    public Context mContext;
    public ClipboardManager2 mClipBoardManager;
    public AppCompatTextView mTvEmpty;
    public LinearLayoutManager mLayoutManager;
    public ClipboardAdapter mAdapter;
    /**
     * Sorted copy of the manager's items in ClipBoardItem's natural order. Adapter positions are
     * indices into this list.
     */
    public ArrayList<ClipBoardItem> mItems;

    public ClipboardPanel(Context context, View rootView) {
        super(rootView);
        mContext = context;
        mClipBoardManager = ClipboardManager2.getInstance();
        RecyclerView recyclerView = rootView.findViewById(R.id.coverflow);
        mTvEmpty = rootView.findViewById(R.id.tv_clipboard_empty);
        // The empty label uses the theme's "colorSuggested" color, with 0 as the fallback passed
        // to getThemeColor.
        int accentColor = ThemeManager.instance.getThemeColor("colorSuggested", 0);
        mTvEmpty.setTextColor(accentColor);

        mLayoutManager = new LinearLayoutManager(mContext);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new ClipboardAdapter();
        recyclerView.setAdapter(mAdapter);
        SwipeTouchHelper touchHelper = new SwipeTouchHelper(new SwipeTouchCallback());
        touchHelper.attachToRecyclerView(recyclerView);
        touchHelper.mode = 2;

        // The items go into a new ArrayList, so sorting here and the listeners' removals change
        // this copy and not the manager's list. ClipboardRemoveListener removes from the manager
        // separately.
        mItems = new ArrayList<>(mClipBoardManager.getItems());
        Collections.sort(mItems);

        // The adapter was attached before mItems was filled, so this refresh is what makes it read
        // the list.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        updateEmptyView();
    }

    /**
     * Shows the label when mItems is null or empty. Otherwise it hides it with GONE so it takes no
     * space.
     */
    public void updateEmptyView() {
        if (mTvEmpty != null) {
            mTvEmpty.setVisibility(mItems == null || mItems.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each bind creates fresh listeners that capture the row's text, item and position as they are
     * at that moment.
     */
    public final class ClipboardAdapter extends RecyclerView.Adapter {
        // Outer panel, used by the item click listeners.
        public final ClipboardPanel panel = ClipboardPanel.this;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.setting_clipboard_item,
                    parent, false);
            return new ClipboardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ClipboardViewHolder viewHolder = (ClipboardViewHolder) holder;
            // A position past the end of mItems gives null data.
            ClipBoardItem data = mItems != null && position < mItems.size() ?
                    mItems.get(position) : null;
            // An item whose content is null is shown as empty text, so its copy listener ignores
            // taps.
            String content = data != null && data.getContent() == null ? "" : data.getContent();
            viewHolder.tv_content.setText(content);
            viewHolder.tv_content.setOnClickListener(new ClipboardCopyListener(this, content));
            viewHolder.tv_content.post(new SelectorRunnable(viewHolder, 4));
            // The pin and remove listeners keep the bind-time position. The range notifications
            // they send rebind the shifted rows so that these positions are renewed.
            viewHolder.button_top.setOnClickListener(
                    new ClipboardTopListener(this, data, position));
            viewHolder.button_remove.setOnClickListener(
                    new ClipboardRemoveListener(this, position));
            viewHolder.button_share.setOnClickListener(new ActionClickListener(this, content, 1));

            // Pinned rows get the pin icon, the gray background and the button split view.
            // Unpinned rows clear all three, which matters because a recycled view may come from a
            // pinned row.
            int splitVisibility;
            if (data.isTop()) {
                splitVisibility = View.VISIBLE;
                viewHolder.iv_top.setVisibility(View.VISIBLE);
                viewHolder.rl.setBackgroundColor(
                        mContext.getResources().getColor(R.color.top_gray_background));
            } else {
                splitVisibility = View.GONE;
                viewHolder.iv_top.setVisibility(View.GONE);
                viewHolder.rl.setBackground(null);
            }

            viewHolder.view_button_split.setVisibility(splitVisibility);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mItems == null ? 0 : mItems.size();
        }
    }

    /**
     * Holds one row's views and gives SwipeTouchHelper the swipe view (rl), the content view and
     * the menu width.
     */
    public static final class ClipboardViewHolder extends RecyclerView.ViewHolder
            implements SwipeTouchHelper.SwipeableHolder {
        public final View rl;
        public final TextView tv_content;
        public View button_top;
        public View button_share;
        public View button_remove;
        public View slide;
        public View iv_top;
        public View view_button_split;

        public ClipboardViewHolder(@NonNull View itemView) {
            super(itemView);
            rl = itemView.findViewById(R.id.rl_clipboard_item);
            tv_content = itemView.findViewById(R.id.tv1);
            button_top = itemView.findViewById(R.id.button_top);
            button_share = itemView.findViewById(R.id.button_share);
            button_remove = itemView.findViewById(R.id.button_remove);
            slide = itemView.findViewById(R.id.slide);
            iv_top = itemView.findViewById(R.id.iv_clipboard_item_top);
            view_button_split = itemView.findViewById(R.id.view_button_split);
        }

        @Nullable
        @Override
        public View getSwipeView() {
            return rl;
        }

        @Nullable
        @Override
        public View getContentView() {
            return tv_content;
        }

        @Override
        public float getMenuWidth() {
            // Three 48 dp slots, 144 dp in total, are passed to TextUtils2.dpToPx with the row's
            // context.
            float width = TextUtils2.dpToPx(itemView.getContext(), 48 * 3);
            return width;
        }
    }

    /**
     * Only a view with id tv1 whose tag holds non-empty text posts the copy event (code 17). Other
     * ids, empty tags and a null context are ignored.
     */
    @Override
    public void onClick(View v) {
        if (mContext == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.tv1: {
                String content = (String) v.getTag();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                EventBus.getDefault().post(new ClipboardEvent(17, content));
                break;
            }
        }
    }
}
