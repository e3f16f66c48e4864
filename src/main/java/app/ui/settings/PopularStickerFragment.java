/*
 * Shows a paged list of sticker groups with an optional create button. onActivityCreated starts a
 * background LoadGroupsTask, built with this fragment as its callback; onGroupsLoaded stores the
 * groups in StickerManager, refreshes the adapter's added keys and requests a page. Each page
 * request is answered by StickerPageLoadCallback, which appends groups and sets currentPage, and
 * reaching the list end asks for currentPage again through onLoadMore. Download, add and remove
 * events keep the adapter in step with installed groups.
 */
package app.ui.settings;

import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.List;

import manager.StickerManager;
import retrofit2.Call;

public class PopularStickerFragment extends BaseStickerFragment implements AutoMoreRecyclerView.OnLoadMoreListener, StickerManager.GroupsCallback {
    public StickerStoreAdapter adapter;
    public FloatingActionButton floatingButton;
    public boolean floatingButtonHidden;
    public StickerManager.LoadGroupsTask loadTask;
    /**
     * Next page to request; set from the server's pageNum by the page callback, so it can become
     * -1.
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
        int i = this.currentPage;
        // -1 is not a page to request, so a retry after it restarts at page 0, which also makes
        // the callback clear the adapter.
        if (i == -1) {
            i = 0;
        }
        loadStickers(i);
    }

    @Override
    public final void onStickerDownloadFinished(Sticker2.StickerGroup stickerGroup) {
        super.onStickerDownloadFinished(stickerGroup);
        this.adapter.addGroup(stickerGroup);
        broadcastStickerAdded(stickerGroup);
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only request code 12288 with result code 32768 is handled, and the new group is read
        // from the "group" extra.
        if (i == 12288 && i2 == 32768) {
            Sticker2.StickerGroup stickerGroup = (Sticker2.StickerGroup) intent.getParcelableExtra("group");
            if (stickerGroup != null) {
                this.adapter.addGroup(stickerGroup);
                ShowStickerGroupTask showStickerGroupTask = new ShowStickerGroupTask(this, stickerGroup);
                // The reveal task runs 300 ms later on the inherited handler and is dropped if
                // that handler is null.
                Handler mainHandler = handler;
                if (mainHandler != null) {
                    mainHandler.postDelayed(showStickerGroupTask, 300L);
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.sticker2_popular_fragment_layout, viewGroup, false);
    }

    @Override
    public final String getPageName() {
        Bundle arguments = getArguments();
        // The "page_name" argument can override the page name; with no arguments or no such key it
        // falls back to the trending name.
        return arguments != null ? arguments.getString("page_name", "sticker2_store_trending") : "sticker2_store_trending";
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The adapter is kept across view recreation, so groups already loaded stay in it.
        if (this.adapter == null) {
            this.adapter = new StickerStoreAdapter(getContext(), this);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setOnLoadMoreListener(this);
        if (this.recyclerView.getmRecyclerView() != null) {
            // Top padding is 10 dp rounded to whole pixels: at density 2.75 that is 27.5 + 0.5 =
            // 28.0, giving 28 px.
            this.recyclerView.getmRecyclerView().setPadding(0, (int) ((getResources().getDisplayMetrics().density * 10.0f) + 0.5f), 0, 0);
        }
        this.currentPage = 0;
        // Bottom padding starts at zero; the page callback raises it to the bottom button height
        // once no more data is available.
        setBottomPadding(0);
        this.floatingButton = (FloatingActionButton) view.findViewById(R.id.fab);
        this.floatingButton.setOnClickListener(new StickerCreateClickListener(this));
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The button stays visible unless the "hid_floating_button" argument is true.
            this.floatingButtonHidden = arguments.getBoolean("hid_floating_button", false);
        }
        this.floatingButton.setVisibility(this.floatingButtonHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final void onGroupsLoaded(List list) {
        // Groups are stored and the adapter's keys refreshed before a page is requested; onRetry
        // then loads page 0 on first start or resumes from currentPage.
        StickerManager.getInstance().setGroups(list);
        this.adapter.updateAddedKeys(list);
        onRetry();
    }

    @Override
    public final void refreshIfVisible() {
        StickerStoreAdapter stickerStoreAdapter;
        View view = this.recyclerView;
        // Skips the refresh when the list view is missing, has no part on screen, or the adapter
        // is not built yet.
        if (view == null || !view.getGlobalVisibleRect(new Rect()) || (stickerStoreAdapter = this.adapter) == null) {
            return;
        }
        stickerStoreAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onActivityCreated(@Nullable Bundle bundle) {
        super.onActivityCreated(bundle);
        // Any earlier LoadGroupsTask is cancelled before a new one is started and stored.
        StickerManager.LoadGroupsTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
        StickerManager.LoadGroupsTask newTask = new StickerManager.LoadGroupsTask(getContext(), this);
        this.loadTask = newTask;
        // Runs on the shared thread pool rather than the default serial executor, so it does not
        // queue behind other AsyncTasks.
        newTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.recyclerView.showProgress();
    }

    @Override
    public final void onDestroy() {
        // The pending group load is cancelled before teardown, because the task holds this
        // fragment as its callback.
        StickerManager.LoadGroupsTask task = this.loadTask;
        if (task != null) {
            task.cancel(true);
        }
        super.onDestroy();
    }

    public final void loadStickers(int i) {
        this.recyclerView.showProgress();
        // Pages hold 20 groups; the callback is given the requested page so it can tell whether
        // the server moved on.
        Call<ResultData<Sticker2.Stickers>> call = RequestManager.getInstance().getApi().getStickers(i, 20);
        call.enqueue(new StickerPageLoadCallback(this, i));
        trackRequest(call);
    }

    @Override
    public final void onStickerAdded(Sticker2.StickerGroup stickerGroup) {
        this.adapter.addGroup(stickerGroup);
    }
}
