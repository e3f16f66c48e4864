/*
 * Shows the trending sticker groups as a paged list. onActivityCreated starts a background
 * LoadGroupsTask whose result arrives in onGroupsLoaded; that stores the groups, refreshes the
 * adapter's added keys and starts page loading through onRetry. Each page request goes to
 * TrendingPageLoadCallback, which fills the adapter and sets currentPage for the next onLoadMore.
 * Download, add, remove and create results keep the adapter in step with installed groups.
 */
package app.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.List;

import manager.StickerManager;
import retrofit2.Call;

public class TrendingStickerFragment extends BaseStickerFragment implements AutoMoreRecyclerView.OnLoadMoreListener, StickerManager.GroupsCallback {
    public StickerGroupAdapter adapter;
    public StickerManager.LoadGroupsTask loadTask;
    /**
     * Next page to request; the callback overwrites it with the server's pageNum, which can be -1.
     */
    public int currentPage = 0;

    @Override
    public final void onLoadMore() {
        loadStickers(this.currentPage);
    }

    @Override
    public final void onStickerRemoved(Sticker2.StickerGroup stickerGroup) {
        this.adapter.removeGroup(stickerGroup);
    }

    @Override
    public final void onRetry() {
        // A currentPage of -1 restarts the list at page 0 instead of sending -1 to the server.
        int i = this.currentPage;
        if (i == -1) {
            i = 0;
        }
        loadStickers(i);
    }

    @Override
    public final void refreshIfVisible() {
    }

    @Override
    public final String getPageName() {
        return "sticker2_store_trending";
    }

    public final void loadStickers(int i) {
        this.recyclerView.showProgress();
        // Asks for 20 groups per page and passes the page number on so the callback can detect a
        // repeated page.
        Call<ResultData<Sticker2.Stickers>> call = RequestManager.getInstance().getApi().getStickers(i, 20);
        call.enqueue(new TrendingPageLoadCallback(this, i));
        trackRequest(call);
    }

    @Override
    public final void onGroupsLoaded(List list) {
        StickerManager.getInstance().setGroups(list);
        this.adapter.updateAddedKeys(list);
        onRetry();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Cancels a load left over from an earlier call before starting a new one, so only the
        // newest task is kept in loadTask.
        StickerManager.LoadGroupsTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
        StickerManager.LoadGroupsTask newTask = new StickerManager.LoadGroupsTask(getContext(), this);
        this.loadTask = newTask;
        // Uses the parallel thread pool so the load does not wait behind other AsyncTasks; a
        // progress view shows until a page arrives.
        newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.recyclerView.showProgress();
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 12288 with result code 32768 is handled; the new group is added and
        // broadcast.
        if (i == 12288 && i2 == 32768) {
            Sticker2.StickerGroup stickerGroup = (Sticker2.StickerGroup) intent.getParcelableExtra("group");
            if (stickerGroup != null) {
                this.adapter.addGroup(stickerGroup);
                broadcastStickerAdded(stickerGroup);
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onDestroy() {
        StickerManager.LoadGroupsTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A new adapter is built on every view creation, so earlier groups are dropped and page 0
        // must be loaded again.
        this.adapter = new StickerGroupAdapter(getContext(), this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnLoadMoreListener(this);
        // Resets paging so the next load begins at the first page.
        this.currentPage = 0;
    }

    @Override
    public final void onStickerDownloadFinished(Sticker2.StickerGroup stickerGroup) {
        super.onStickerDownloadFinished(stickerGroup);
        this.adapter.addGroup(stickerGroup);
        // The group is shown locally and also broadcast, while onStickerAdded only adds it to the
        // adapter.
        broadcastStickerAdded(stickerGroup);
    }

    @Override
    public final void onStickerAdded(Sticker2.StickerGroup stickerGroup) {
        this.adapter.addGroup(stickerGroup);
    }
}
