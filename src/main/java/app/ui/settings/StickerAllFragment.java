/*
 * Shows the paged online sticker-group store and marks which groups the user already has. onStart
 * loads the saved groups in the background; onGroupsLoaded records them and fetches page 1, and
 * later pages come through onLoadMore and onRetry, whose results StickerPageCallback writes back
 * into pageNumber and the adapter. Clipboard events of type 45 restore load-more scrolling when
 * the network is available, and groups added elsewhere or returned from the detail screen update
 * the adapter's added marks.
 */
package app.ui.settings;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.Sticker2;
import com.bralerix.model.app.ResultData;
import com.bralerix.request.RequestManager;
import com.bralerix.widget.AutoMoreRecyclerView;
import com.bralerix.widget.LoadMoreScrollListener;
import com.bralerix.widget.WrapLinearLayoutManager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.input.AppLocale;
import app.theme.callback.StickerChangeListener;
import event.ClipboardEvent;
import retrofit2.Call;
import manager.StickerManager;
import util.TextUtils2;

public class StickerAllFragment extends BaseStickerFragment implements StickerManager.GroupsCallback, AutoMoreRecyclerView.OnLoadMoreListener, StickerChangeListener {

    public StickerStoreAdapter adapter;
    /**
     * Background task that reads the saved groups; cancelled and replaced on every onStart and
     * cancelled in onDestroy.
     */
    public StickerManager.LoadGroupsTask loadTask;
    /**
     * Next page to request: 0 before any load (sent as 1), pageNum + 1 after a full page, and 1
     * once a short page shows the end.
     */
    public int pageNumber;

    public StickerAllFragment() {
        pageNumber = 0;
    }

    @Override
    public final void onActivityResult(int i, int j, Intent intent) {
        super.onActivityResult(i, j, intent);
        // Only results for request code 12288, which StickerPageCallback uses to open
        // Sticker2ContentActivity, with result code 32768 are handled.
        if (i == 12288 && j == 32768) {
            Sticker2.StickerGroup group = (Sticker2.StickerGroup) intent.getParcelableExtra("group");
            if (group != null) {
                adapter.addGroup(group);
                // The follow-up task is posted 300 ms later, and skipped when the fragment has no
                // handler.
                ShowStickerGroupTask task = new ShowStickerGroupTask(this, group);
                long l = 300L;
                Handler postHandler = handler;
                if (postHandler != null) {
                    postHandler.postDelayed(task, l);
                }
            }
        }
    }

    @Override
    public final void onGroupsLoaded(List list) {
        StickerManager.getInstance().setGroups(list);
        adapter.updateAddedKeys(list);
        // Reloads the store once the saved groups are known; with pageNumber 0 or 1 this requests
        // page 1, which clears the list first.
        onRetry();
    }

    @Override
    public final void onLoadCancelled() {
    }

    @Override
    public final void onLoadMore() {
        // pageNumber 1 marks the last page as reached: there is no next page to load.
        if (pageNumber != 1) {
            onRetry();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ClipboardEvent clipboardevent) {
        if (getActivity() == null || getActivity().isFinishing() || !isAdded()) {
            return;
        }
        // Type 45 only matters while more pages remain and the view exists.
        if (clipboardevent.type == 45 && pageNumber != 1 && recyclerView != null) {
            if (TextUtils2.isNetworkAvailable(getActivity())) {
                // Re-attach a fresh load-more scroll listener.
                AutoMoreRecyclerView autoMoreRecyclerView = recyclerView.autoMoreRecyclerView;
                LoadMoreScrollListener previous = autoMoreRecyclerView.scrollListener;
                if (previous != null) {
                    autoMoreRecyclerView.removeOnScrollListener(previous);
                }
                // The new listener is stored on the view as well as attached, so the next event
                // can remove it.
                autoMoreRecyclerView.addOnScrollListener(autoMoreRecyclerView.scrollListener = new LoadMoreScrollListener(autoMoreRecyclerView));
                return;
            }
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle) {
        return layoutinflater.inflate(R.layout.sticker2_all_fragment_list_layout, viewgroup, false);
    }

    @Override
    public final void onDestroy() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adapter != null && adapter.getItemCount() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onRetry() {
        // Page 0 is never sent: e.g. pageNumber 0 requests page 1 and pageNumber 3 requests page
        // 3; 20 is the page size that StickerPageCallback compares against.
        int i = Math.max(pageNumber, 1);
        recyclerView.startLoading();
        Call<ResultData<Sticker2.Stickers>> call = RequestManager.getInstance().stickerService().getStickerGroups(i, 20, AppLocale.INSTANCE.getLocale().getLanguage());
        call.enqueue(new StickerPageCallback(this, i));
        trackRequest(call);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // Passing this makes onGroupsLoaded the continuation once the saved groups are read.
        loadTask = new StickerManager.LoadGroupsTask(getContext(), this);
        // THREAD_POOL_EXECUTOR lets the task run in parallel with other AsyncTasks instead of
        // queuing on the default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void onStickerAdded(Sticker2.StickerGroup stickergroup) {
        adapter.addGroup(stickergroup);
    }

    @Override
    public final void onStickerRemoved(Sticker2.StickerGroup stickergroup) {
        adapter.removeGroup(stickergroup);
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after super.onViewCreated, which must have set recyclerView, since it is used right
        // below.
        adapter = new StickerStoreAdapter(getContext(), this);
        WrapLinearLayoutManager linearlayoutmanager = new WrapLinearLayoutManager(getContext());
        setBottomPadding(0);
        recyclerView.setLayoutManager(linearlayoutmanager);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(this);
    }

    @Override
    public final String getPageName() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Arguments may override the page name; without arguments or without the key, the
            // default is used.
            return bundle.getString("page_name", "sticker2_store_all");
        }
        return "sticker2_store_all";
    }

    @Override
    public final void onStickerGroupAdded(Sticker2.StickerGroup stickergroup) {
        super.onStickerGroupAdded(stickergroup);
        adapter.addGroup(stickergroup);
        broadcastStickerAdded(stickergroup);
    }
}
