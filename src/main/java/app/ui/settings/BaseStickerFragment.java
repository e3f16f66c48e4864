/*
 * Base fragment for sticker-group pages. It inflates a recycler layout and draws the empty, error
 * and progress states into the recycler's empty view. It also relays local broadcasts to
 * overridable hooks: subclasses receive sticker_added broadcasts through onStickerAdded between
 * onStart and onStop, and broadcastStickerAdded sends that same action. openGroupDetail opens a
 * group's detail screen and addStickerGroup hands a group to the group manager's save task; both
 * log an analytics event, and a failed save shows a toast through the hosting activity.
 * recyclerView is set in onViewCreated and cleared in onDestroy, so setBottomPadding and
 * showEmptyState check it for null first.
 */
package app.ui.settings;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.model.Sticker2.StickerGroup;
import com.bralerix.ui.BaseActivity;
import com.bralerix.ui.Sticker2ContentActivity;
import com.bralerix.widget.ListItemDecoration;
import com.bralerix.widget.UltimateRecyclerView;

import java.util.ArrayList;

import base.BasePageFragment;
import base.PageExitHelper;
import app.theme.callback.StickerItemListener;
import util.Prefs;
import util.TextUtils2;
import manager.StickerGroupManager;

public abstract class BaseStickerFragment extends BasePageFragment implements View.OnClickListener,
        StickerItemListener, StickerGroupManager.SaveCallback {
    public UltimateRecyclerView recyclerView;

    /**
     * Dispatches local broadcasts: an added group arrives as one parcelable under "group", and
     * removed groups arrive as a parcelable list under "groups", each passed to its hook in list
     * order.
     */
    public BroadcastReceiver stickerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "com.ikeyboard.theme.pink.roses.sticker_added")) {
                StickerGroup group = intent.getParcelableExtra("group");
                if (Log.isLoggable("Sticker2", Log.VERBOSE)) {
                    Log.v("Sticker2", String.format("on sticker2 added broadcast received! group %1$s %2$s", group.key, group.name));
                }
                // A broadcast without the group extra is dropped instead of being passed on as
                // null.
                if (group != null) {
                    onStickerAdded(group);
                }
            } else if (TextUtils.equals(intent.getAction(), "com.ikeyboard.theme.pink.roses.sticker_removed")) {
                ArrayList<StickerGroup> groupList = intent.getParcelableArrayListExtra("groups");
                if (groupList != null) {
                    for (StickerGroup group : groupList) {
                        onStickerRemoved(group);
                    }
                }
            }
        }
    };

    /**
     * This hook and the ones below do nothing here; subclasses override only the ones they need.
     */
    public void onStickerRemoved(StickerGroup group) {
    }

    public void onStickerAdded(StickerGroup group) {
    }

    public void onStickerGroupAdded(StickerGroup group) {
    }

    public void onStickerDownloadFinished(StickerGroup group) {
    }

    public void refreshIfVisible() {
    }

    /**
     * Sends on the application context's local broadcast manager, so it reaches every receiver
     * registered in this process, this fragment's own stickerReceiver included while it is
     * started. It sends nothing when the fragment has no context.
     */
    public final void broadcastStickerAdded(StickerGroup group) {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("com.ikeyboard.theme.pink.roses.sticker_added");
        intent.putExtra("group", group);
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).sendBroadcast(intent);
    }

    /**
     * Replaces only the bottom padding of the inner RecyclerView and keeps the other three sides;
     * unlike onViewCreated, it does not add to the existing value. It does nothing before the view
     * exists or after onDestroy.
     */
    public final void setBottomPadding(int paddingBottom) {
        if (recyclerView == null || recyclerView.getRecyclerView() == null) {
            return;
        }
        RecyclerView view = recyclerView.getRecyclerView();
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(),
                view.getPaddingRight(), paddingBottom);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onClick(View v) {
        // Only the empty-state retry button is wired to this listener, which showEmptyState does.
        if (v.getId() == R.id.empty_btn_empty) {
            onRetry();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The recycler with id recycler_view inside this layout is looked up later, in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_recycler_view_layout, container, false);
    }

    @Override
    public void onDestroy() {
        // Cleared before super so the empty-view callback and the null-checking helpers skip their
        // work after destruction.
        recyclerView = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // on sticker added
        IntentFilter filter = new IntentFilter("com.ikeyboard.theme.pink.roses.sticker_added");
        // Registered on the application context's manager so that onStop unregisters from the same
        // instance. The filter holds only the sticker_added action.
        LocalBroadcastManager.getInstance(getContext().getApplicationContext()).registerReceiver(stickerReceiver, filter);
    }

    @Override
    public final void onStop() {
        // Unregistering here pairs with registering in onStart, so the hooks run only while the
        // fragment is started.
        if (stickerReceiver != null) {
            LocalBroadcastManager.getInstance(getContext().getApplicationContext()).unregisterReceiver(stickerReceiver);
        }
        super.onStop();
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // The item decoration is added once for each created view.
        recyclerView = root.findViewById(R.id.recycler_view);
        recyclerView.getRecyclerView().addItemDecoration(new ListItemDecoration());

        if (recyclerView != null) {
            // Empty and error states share one layout, so both go to showEmptyState; the title and
            // listener passed in are not used.
            recyclerView.setEmptyViewCallback(new UltimateRecyclerView.EmptyViewCallback() {
                @Override
                public void onShowError(View emptyView, CharSequence title, View.OnClickListener listener) {
                    showEmptyState();
                }

                @Override
                public void onShowEmpty(View emptyView, CharSequence title) {
                    showEmptyState();
                }

                @Override
                public void onShowProgress(View emptyView) {
                    // Progress is the reverse of showEmptyState: it hides the empty layout, shows
                    // the progress container and starts the Lottie animation.
                    View rootView = recyclerView != null ? recyclerView.getEmptyView() : null;
                    if (rootView != null) {
                        View emptyLayout = rootView.findViewById(R.id.empty_layout_empty);
                        if (emptyLayout != null) {
                            emptyLayout.setVisibility(View.GONE);
                        }
                        View progressView = rootView.findViewById(R.id.progressContainer);
                        if (progressView != null) {
                            progressView.setVisibility(View.VISIBLE);
                        }
                        LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.progress_bar);
                        if (lottieAnimationView != null) {
                            lottieAnimationView.playAnimation();
                        }
                    }
                }
            });
        }

        // Adds the bottom-button height to the padding the layout already has. For example, 8 px
        // of layout padding plus a 56 px dimension gives 64 px.
        RecyclerView recyclerView = this.recyclerView.getRecyclerView();
        int bottomPadding = getResources().getDimensionPixelSize(R.dimen.category_bottom_btn_height);
        recyclerView.setPadding(recyclerView.getPaddingLeft(), recyclerView.getPaddingTop(),
                recyclerView.getPaddingRight(),
                recyclerView.getPaddingBottom() + bottomPadding);
    }

    /**
     * Called by the empty-state retry button through onClick and by the error listener in
     * showErrorRetry; it does nothing here.
     */
    public void onRetry() {
    }

    @Override
    public final void onSaveFailed() {
        if (getActivity() == null) {
            return;
        }
        ((BaseActivity) getActivity()).showToast(R.string.sticker2_action_save_failed);
    }

    /**
     * Tapping retry switches the recycler back to progress before onRetry runs, so a subclass's
     * reload starts with the spinner showing.
     */
    public final void showErrorRetry(String errorMessage) {
        recyclerView.showError(errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.showProgress();
                onRetry();
            }
        });
    }

    /**
     * Stops and hides the progress animation and shows the empty layout. It picks the text and
     * icon by connectivity: the no-internet message when there is no network, otherwise the
     * server-error one. It returns early when the recycler or its empty view is missing.
     */
    public final void showEmptyState() {
        final View rootView = recyclerView != null ? recyclerView.getEmptyView() : null;
        if (rootView == null) {
            return;
        }

        View progressView = rootView.findViewById(R.id.progressContainer);
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        LottieAnimationView lottieAnimationView = rootView.findViewById(R.id.progress_bar);
        if (lottieAnimationView != null) {
            lottieAnimationView.cancelAnimation();
        }

        final View emptyLayout = rootView.findViewById(R.id.empty_layout_empty);
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.VISIBLE);
            TextView retryBtn = emptyLayout.findViewById(R.id.empty_btn_empty);
            AppCompatTextView descView = emptyLayout.findViewById(R.id.empty_title);
            AppCompatImageView imageView = emptyLayout.findViewById(R.id.empty_icon);
            Context context = rootView.getContext();
            if (!TextUtils2.isNetworkAvailable(context)) {
                descView.setText(context.getString(R.string.error_internet));
                imageView.setImageResource(R.drawable.img_no_internet);
            } else {
                descView.setText(context.getString(R.string.server_error_text));
                imageView.setImageResource(R.drawable.img_loading_fail);
            }

            if (retryBtn != null) {
                // Routes the retry tap to onClick, which checks the view id and then calls
                // onRetry.
                retryBtn.setOnClickListener(this);
            }
        }
    }

    @Override
    public void onSaveSuccess(StickerGroup group) {
        Prefs.remove("sticker2_last_display_item");
    }

    /**
     * Sets pendingExit on the shared PageExitHelper under its lock before recording the exit. It
     * then opens the detail screen for a result, passing whether the group is already added.
     * Finally it logs a click with the group key and, when not empty, the group name.
     */
    public final void openGroupDetail(StickerGroup group, boolean added) {
        PageExitHelper exitHelper = PageExitHelper.INSTANCE;
        synchronized (exitHelper) {
            exitHelper.pendingExit = true;
        }
        exitHelper.recordExit(getContext(), "exit_ss_to_show_detail");
        startActivityForResult(Sticker2ContentActivity.Companion.newIntent(getContext(), group, added),
                12288);
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("group_id", group.key);
        if (!TextUtils.isEmpty(group.name)) {
            params.put("group_name", group.name);
        }
        EventLogger.logEvent(getPageName(), "sticker2_group_item", "click", params);
    }

    public final void addStickerGroup(StickerGroup group, boolean fromAd) {
        // The group joins the manager's list at once. Saving runs on the thread pool with this
        // fragment as its SaveCallback, so the outcome arrives through onSaveSuccess or
        // onSaveFailed.
        StickerGroupManager.getInstance().addGroup(group);
        new StickerGroupManager.SaveTask(getContext(), group, this)
                .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        EventLogger.EventParams params = new EventLogger.EventParams();
        params.put("group_id", group.key);
        // add_case separates groups unlocked through an ad from plain adds.
        params.put("add_case", fromAd ? "ad_unlock" : "normal");
        if (!TextUtils.isEmpty(group.name)) {
            params.put("group_name", group.name);
        }
        params.put("position", "inapp");
        EventLogger.logEvent(getPageName(), "add", "item", params);
    }
}
