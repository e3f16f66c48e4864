/*
 * Turns ThemeManager's theme lists into the groups of an expandable list. refreshItems copies the
 * custom themes into groups and, when more than one group name is given, also the downloaded and
 * local themes. The bind methods then read group titles from groupNames and themes from groups by
 * position. The group list is rebuilt in place on each refresh and the whole list is redrawn, so
 * callers run refreshItems after ThemeManager changes. Clicks read editMode and listener when they
 * happen, so toggling edit mode needs no rebind.
 */
package adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemViewHolder;

import java.util.ArrayList;
import java.util.List;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import app.ui.settings.OnStickerSelectedListener;

/**
 * My-downloads theme list in three expandable groups (DIY, downloaded, pre-installed themes) from
 * ThemeManager, or the DIY group alone when one group name is given; tapping a theme outside edit
 * mode hands it to listener.
 */
public final class ThemeAdapter extends AbstractExpandableItemAdapter<ThemeAdapter.Holder, ThemeAdapter.Holder> {

    /** The refresh callback set by the page. */
    public interface Listener {
    }

    /** The list callback set by the page. */
    public interface ThemeAdapterListener {
    }

    public static final class Holder extends AbstractExpandableItemViewHolder {
        public final TextView textView;

        public Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    /**
     * Indexed by group position in onBindGroupViewHolder, so it needs one name for every built
     * group: one on the custom-only page, at least three otherwise.
     */
    public final String[] groupNames;
    public final RecyclerViewExpandableItemManager expandableManager;
    /**
     * The outer index is the group position and the inner index the child position. Each inner
     * list is a copy, so later changes to ThemeManager's lists show only after refreshItems.
     */
    public final List<List<Theme2>> groups = new ArrayList<>();
    /**
     * Read at tap time; while true, tapping a theme does nothing.
     */
    public boolean editMode;
    public OnStickerSelectedListener listener;
    public Listener refreshCallback;
    public ThemeAdapterListener callback;

    public ThemeAdapter(String[] groupNames, RecyclerViewExpandableItemManager expandableManager) {
        this.groupNames = groupNames;
        this.expandableManager = expandableManager;
        // Stable ids must be set before the adapter has observers, so this comes before the first
        // refresh and before any RecyclerView attaches.
        setHasStableIds(true);
        refreshItems();
    }

    /**
     * Reads the theme lists again from ThemeManager and redraws.
     */
    public void refreshItems() {
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // Cleared rather than replaced because groups is final and the count and bind methods read
        // it directly.
        groups.clear();
        groups.add(new ArrayList<>(themeManager.customThemes));
        // A page given one group name (the DIY page) lists the custom themes only.
        if (groupNames.length > 1) {
            groups.add(new ArrayList<>(themeManager.downloadThemes));
            groups.add(new ArrayList<>(themeManager.getLocalThemes()));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only its position within its group, e.g. 0 for the first theme of every
        // group.
        return childPosition;
    }

    @NonNull
    @Override
    public Holder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(new TextView(parent.getContext()));
    }

    @NonNull
    @Override
    public Holder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER_HORIZONTAL);
        return new Holder(view);
    }

    @Override
    public void onBindGroupViewHolder(@NonNull Holder holder, int groupPosition, int viewType) {
        holder.textView.setText(groupNames[groupPosition]);
    }

    @Override
    public void onBindChildViewHolder(@NonNull Holder holder, int groupPosition, int childPosition, int viewType) {
        Theme2 theme = groups.get(groupPosition).get(childPosition);
        holder.textView.setText(theme.getName());
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(null, theme.getIcon(), null, null);
        // The theme is captured at bind time, while editMode and listener are read when the tap
        // happens.
        holder.textView.setOnClickListener(v -> {
            if (!editMode && listener != null) {
                listener.onSelect(theme);
            }
        });
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(@NonNull Holder holder, int groupPosition, int x, int y, boolean expand) {
        // Every group header toggles on any tap, whatever the touch point.
        return true;
    }
}
