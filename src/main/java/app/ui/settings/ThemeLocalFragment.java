/*
 * Shows the user's local keyboard themes in an expandable grid of three named groups and starts
 * keyboard setup when one is picked. onViewCreated wraps a ThemeAdapter in an expandable item
 * manager whose expand state comes from the saved bundle. It lays the list out on a
 * GridLayoutManager where headers span the whole row, and shows a native ad. ThemeManager load
 * callbacks and later resumes go through refreshContent, which swaps the spinner for the list and
 * reloads the adapter items. Picking a theme applies it and launches the setup activity with a
 * stats bundle.
 */
package app.ui.settings;

import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.ui.MyDownloadsActivity;

import adapter.ThemeAdapter;
import ads.AdConfigRegistry;
import anim.NoopItemAnimator;
import base.BasePageFragment;
import app.util3.ActivityLaunchers;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import app.keyboard.stats.KeyboardStats;
import util.Prefs;
import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeLoadTaskRunner;
import app.keyboard.theme.ThemeManager;

public class ThemeLocalFragment extends BasePageFragment implements
        RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener, ThemeLoadTaskRunner.LoadStartListener,
        ThemeLoadTaskRunner.LoadCompleteListener, OnStickerSelectedListener {

    /**
     * Registered in a field initializer because androidx requires result launchers to be
     * registered before the fragment is created; its result handler is empty.
     */
    public final ActivityResultLauncher setupLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> { });
    public ProgressBar loadingView;
    public RecyclerView recyclerView;
    public ViewGroup adContainer;
    public ThemeAdapter themeAdapter;
    public RecyclerViewExpandableItemManager expandableManager;
    public RecyclerView.Adapter wrappedAdapter;
    public GridLayoutManager gridLayoutManager;
    private static final int ZERO_CODE = 0;
    public boolean firstResume = true;
    public boolean editMode;
    /**
     * Set by setUserVisibleHint; refreshContent reads it to decide whether to refresh the options
     * menu.
     */
    public boolean visibleToUser;

    @Override
    public void setEditMode(boolean on) {
        // Before the adapter exists only the field changes; after that, the adapter gets the flag
        // and rebinds every row.
        this.editMode = on;
        if (themeAdapter != null) {
            themeAdapter.editMode = on;
            themeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSelect(@Nullable Theme2 theme2) {
        final String type = "my";
        Theme2 theme;
        // A null pick falls back to the default theme. If that is null too, an empty name and id
        // are logged and no theme is applied.
        if (theme2 != null) {
            theme = theme2;
        } else {
            theme = ThemeManager.Holder.INSTANCE.defaultTheme;
        }
        String themeName = "";
        String id = "";
        if (theme != null) {
            themeName = theme.themeName;
            id = theme.themeId;
            // The tapped theme becomes the current one before the setup flow runs.
            ThemeManager.Holder.INSTANCE.apply(theme);
        }

        Bundle bundle = KeyboardStats.createBundle(type, themeName, id);
        Intent intent = SetupKeyboardActivity.z(requireActivity(), bundle);
        ActivityLaunchers.tryLaunch(setupLauncher, intent);
    }

    @Override
    public void onLoadFinished() {
        // Both load-finished callbacks simply rebuild the list.
        refreshContent();
    }

    @Override
    public void onLoadStart() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed first thing in onDestroy, so it brackets the whole fragment
        // lifetime.
        ThemeManager.Holder.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroy() {
        ThemeManager.Holder.INSTANCE.removeListener(this);

        // The manager and the wrapper chain are released only if they were built, which happens in
        // onViewCreated.
        if (expandableManager != null) {
            expandableManager.release();
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
        }

        super.onDestroy();

        cancelTask();
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        ThemeLoadTaskRunner loadTaskRunner = ThemeManager.Holder.INSTANCE.loadTaskRunner;
        // Any of the three shared tasks being pending or running counts as loading. The spinner
        // then shows and the list hides until a load callback calls refreshContent.
        boolean isLoading = isTaskActive(loadTaskRunner.loadTask)
                || isTaskActive(loadTaskRunner.startTask)
                || isTaskActive(loadTaskRunner.updateTask);
        if (isLoading) {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        //页面第一次resume的时候直接返回
        if (firstResume) {
            firstResume = false;
            return;
        }
        // Later resumes reload the items through refreshContent.
        refreshContent();
        firstResume = false;
    }

    /**
     * A null or finished task counts as idle.
     */
    private static boolean isTaskActive(AsyncTask task) {
        return task != null
                && (task.getStatus() == AsyncTask.Status.PENDING || task.getStatus() == AsyncTask.Status.RUNNING);
    }

    @Override
    public final String getPageName() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_theme_local, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        loadingView = view.findViewById(R.id.progress_bar);
        recyclerView = view.findViewById(R.id.recycler_view);
        adContainer = view.findViewById(R.id.adContainer);
        recyclerView.setNestedScrollingEnabled(false);
        ViewGroup parent = adContainer;
        FragmentActivity activity = requireActivity();
        final String str = "native6";
        AdConfigRegistry adConfigRegistry = AdConfigRegistry.INSTANCE;
        // The ad view is created inside adContainer and then shown, with the same placement key
        // for both calls.
        adConfigRegistry.createView(parent, str, null, activity);
        adConfigRegistry.show(activity, str, null);

        gridLayoutManager =
                new GridLayoutManager(
                        getContext(),
                        getResources().getInteger(R.integer.recycler_view_grid_layout_manager_span_count));

        Parcelable parcelable = null;
        if (savedInstanceState != null) {
            // This key matches the one written in onSaveInstanceState, so the expand state
            // survives recreation.
            parcelable = savedInstanceState.getParcelable("RecyclerViewExpandableItemManager");
        }

        if (parcelable == null) {
            // Groups 0, 1 and 2 start expanded: advrecyclerview 1.0.0 keeps each group as its id in
            // the upper 32 bits with the expanded flag (bit 31).
            parcelable = new RecyclerViewExpandableItemManager.SavedState(new long[]{0x80000000L, (1L << 32) | 0x80000000L, (2L << 32) | 0x80000000L});
        }

        expandableManager = new RecyclerViewExpandableItemManager(parcelable);
        expandableManager.setOnGroupExpandListener(this);
        expandableManager.setOnGroupCollapseListener(this);

        Resources themeResources = getActivity().getResources();
        String[] strings =
                new String[]{
                        themeResources.getString(R.string.group_name_custom),
                        themeResources.getString(R.string.group_name_down),
                        themeResources.getString(R.string.group_name_pre_intalled)};
        themeAdapter = new ThemeAdapter(strings, expandableManager);
        themeAdapter.listener = this;
        themeAdapter.refreshCallback =
                new androidx.camera.core.internal.g_2(this);
        themeAdapter.callback = new ThemeListCallback(this);

        // The lookup reads expandableManager and gridLayoutManager from this fragment, both
        // assigned above, so headers span the full row and items take one column.
        gridLayoutManager.setSpanSizeLookup(new FullWidthSpanLookup(this));

        // The RecyclerView gets this wrapper rather than themeAdapter itself; it is kept so
        // onDestroy can release it.
        wrappedAdapter = expandableManager.createWrappedAdapter(themeAdapter);

        SimpleItemAnimator animator = new NoopItemAnimator();
        // Change animations are off, so the full rebinds from refreshItems and edit-mode switches
        // are not animated.
        animator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);
        recyclerView.setHasFixedSize(false);
        expandableManager.attachRecyclerView(recyclerView);

        // Fires at most once per 24 hours (86,400,000 ms). With nothing stored the anchor is 0, so
        // the first run logs and stores now. A reopen 23 hours later is skipped, and one 25 hours
        // later logs again.
        long anchor = Prefs.getLong("theme_count", 0);
        if ((System.currentTimeMillis() - anchor) > 24 * 3600 * 1000) {
            Prefs.putLong("theme_count", System.currentTimeMillis());
            ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
            // Downloaded plus custom themes; e.g. 3 and 2 log a count of "5".
            int count =
                    ZERO_CODE
                            + themeManager.downloadThemes.size()
                            + themeManager.customThemes.size();
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("count", String.valueOf(count));
            getActivity();
            EventLogger.logEvent(
                    "download_count",
                    "theme_count",
                    "event",
                    params
            );
        }

        ThemeManager.Holder.INSTANCE.addRefreshListener(this);
    }

    @Override
    public void onLoadComplete() {
        refreshContent();
    }

    public final void refreshContent() {
        // Returns early once there is no activity, the activity is finishing, or the fragment is
        // detached, since load callbacks can arrive then.
        if (getActivity() == null || getActivity().isFinishing() || isDetached()) {
            return;
        }
        // The views and adapter exist only after onViewCreated; before that, this step is skipped.
        if (recyclerView != null && loadingView != null && themeAdapter != null) {
            recyclerView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            themeAdapter.refreshItems();
        }
        // The MyDownloadsActivity options menu is rebuilt only outside edit mode and while this
        // page is visible to the user.
        if (getActivity() != null
                && getActivity() instanceof MyDownloadsActivity
                && !editMode) {
            if (visibleToUser) {
                ((MyDownloadsActivity) getActivity()).invalidateOptionsMenu();
            }
        }
    }

    @Override
    public void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    }

    @Override
    public void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        // Only expands from a user tap scroll the list; restored or programmatic expands leave the
        // position alone.
        if (!fromUser) {
            return;
        }

        // 16 dp in pixels, e.g. 32 at density 2.0, used as both the top and bottom margin when
        // scrolling the group into view.
        float dp16 = getActivity().getResources().getDisplayMetrics().density * 16;
        int intMargin = (int) dp16;
        expandableManager.scrollToGroup(groupPosition, 0, intMargin, intMargin);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void cancelTask() {
        AsyncTask startTask = ThemeManager.Holder.INSTANCE.loadTaskRunner.startTask;
        if (startTask != null) {
            startTask.cancel(true);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved only once the manager exists; onViewCreated reads it back.
        if (expandableManager != null) {
            outState.putParcelable(
                    "RecyclerViewExpandableItemManager",
                    expandableManager.getSavedState());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Recorded before the super call so refreshContent sees the current visibility.
        visibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }
}
