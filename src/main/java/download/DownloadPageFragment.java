/*
 * Shows its adapter's items in a three-column grid built in code, with itself as the adapter's
 * listener, and passes the host's edit-mode switches on to the adapter.
 */
package download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.emoticon.EmoticonAdapter;
import base.BasePageFragment;

/**
 * My downloads' text faces page: the emoticon packs on the keyboard, with an add item when there
 * are none; edit mode deletes packs.
 */
public final class DownloadPageFragment extends BasePageFragment implements EmoticonAdapter.Listener {
    public EmoticonAdapter adapter;

    @Override
    public String getPageName() {
        return "textface";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
        // A new adapter is made each time the view is created, so an edit mode set on an earlier
        // adapter is not carried over.
        adapter = new EmoticonAdapter(inflater.getContext());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onEditModeChanged(boolean editMode) {
        // A switch that arrives before onCreateView finds no adapter and is dropped. The full
        // data-set refresh redraws every item in the new mode.
        if (adapter != null) {
            adapter.editMode = editMode;
            adapter.notifyDataSetChanged();
        }
    }
}
