/*
 * Contract for an adapter that shows groups and their children in one RecyclerView. Each level has
 * its own holder creation, binding, view types and stable ids, and invalidate, reset and release
 * hooks cover the adapter's lifecycle.
 */
package app.expandable;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public interface ExpandableItemAdapter<GVH extends RecyclerView.ViewHolder, CVH extends RecyclerView.ViewHolder> {
    RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);
    void onBindGroupViewHolder(GVH holder, int groupPosition, int flPosition);
    /**
     * Returns a boolean for a child click, given the group's holder and whether the child is
     * selected.
     */
    boolean onChildClick(GVH holder, int groupPosition, int flPosition, int chPosition, boolean isSelected);

    RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);
    void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int chPosition);

    int getGroupCount();
    int getChildType(int groupPosition);
    int getGroupType(int groupPosition);

    void invalidate();
    void reset();
    void release();

    long getGroupId(int groupPosition);
    long getChildId(int groupPosition, int chPosition);
}
