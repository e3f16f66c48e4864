/*
 * Loads the added sticker groups on a background task each time the page starts and again after a
 * group is added, cancelling any load still running first. The result replaces both the adapter's
 * groups and the manager's copy, and an empty list shows the empty state.
 */
package local;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralerix.model.Sticker2;

import java.util.List;

import app.ui.settings.BaseStickerFragment;
import app.ui.settings.StickerGroupAdapter;
import manager.StickerManager;

/**
 * My downloads' stickers page: the sticker groups added to the keyboard, newest first.
 */
public final class StickerFragment extends BaseStickerFragment implements StickerManager.GroupsCallback {
    public StickerGroupAdapter adapter;
    public StickerManager.LoadGroupsTask loadTask;

    @Override
    public String getPageName() {
        return "sticker2_downloaded";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new StickerGroupAdapter(getContext(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not only the first, so the list is read afresh whenever the page
        // comes back.
        load();
    }

    private void load() {
        if (loadTask != null) {
            // cancel(true) may interrupt the old task's thread; the field then points only at the
            // new task.
            loadTask.cancel(true);
        }
        loadTask = new StickerManager.LoadGroupsTask(getContext(), this);
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onGroupsLoaded(List list) {
        StickerManager.getInstance().setGroups(list);
        // Cleared before addAll, or the loaded groups would be appended to the old ones and show
        // twice.
        adapter.clearGroups();
        adapter.addAll(list);
        adapter.updateAddedKeys(list);
        if (list.isEmpty()) {
            showEmptyState();
        }
    }

    @Override
    public void onStickerAdded(Sticker2.StickerGroup group) {
        load();
    }
}
