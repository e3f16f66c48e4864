/*
 * Shows the user's custom themes in an expandable grid under one group, lets the user pick a theme
 * to apply, and fills an ad container. onViewCreated restores the expanded groups from the saved
 * bundle, builds the expandable item manager, wraps the ThemeAdapter and attaches both to the
 * RecyclerView. It also registers with ThemeManager, whose load callbacks show and refresh the
 * list. Edit mode set through onEditModeChanged is copied to the adapter and redraws every row.
 * Choosing a theme applies it and opens keyboard setup; onDestroy unregisters the listener and
 * releases the manager and the wrapper.
 */
package app.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.android.inputmethod.latin.setup.SetupKeyboardActivity;
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.ui.MyDownloadsActivity;

import adapter.ThemeAdapter;
import anim.NoopItemAnimator;
import ads.AdConfigRegistry;
import base.BasePageFragment;
import util.Prefs;
import app.util3.ActivityLaunchers;
import app.keyboard.stats.KeyboardStats;
import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeLoadTaskRunner.LoadStartListener;
import app.keyboard.theme.ThemeManager;

public class LocalStickerFragment extends BasePageFragment implements RecyclerViewExpandableItemManager.OnGroupCollapseListener,
        RecyclerViewExpandableItemManager.OnGroupExpandListener, LoadStartListener, OnStickerSelectedListener {

    public RecyclerViewExpandableItemManager expandableManager;
    public ThemeAdapter expandableAdapter;
    public RecyclerView.Adapter expandableWrapper;
    public RecyclerView recyclerView;
    public ViewGroup adContainer;
    /**
     * Current edit mode; while it is true, a finished load does not rebuild the host's options
     * menu.
     */
    public boolean visible;
    /**
     * Last value from setUserVisibleHint; only a page the user sees rebuilds the menu.
     */
    public boolean userVisible;

    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onEditModeChanged(boolean visible) {
        this.visible = visible;
        if (expandableAdapter != null) {
            expandableAdapter.editMode = visible;
            expandableAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onLoadFinished() {
        // A load can finish after the page is gone, so nothing is touched once the activity is
        // finishing or the fragment is detached.
        if (getActivity() == null ||
                getActivity().isFinishing() ||
                isDetached()) {
            return;
        }
        if (recyclerView != null) {
            recyclerView.setVisibility(View.VISIBLE);
            // Makes the list visible and asks the adapter to refresh its rows.
            expandableAdapter.refreshItems();
        }
        // The menu is rebuilt only outside edit mode, in MyDownloadsActivity, and while this page
        // is the visible one.
        if (!visible && getActivity() != null
                && getActivity() instanceof MyDownloadsActivity &&
                userVisible) {
            ((MyDownloadsActivity) getActivity()).invalidateOptionsMenu();
        }
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are only kept in fields here; the rest of the setup waits for onViewCreated.
        View view = inflater.inflate(R.layout.layout_local_recycler_view, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        adContainer = view.findViewById(R.id.adContainer);
        return view;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unregistering from the ThemeManager singleton stops load callbacks from reaching this
        // destroyed fragment.
        ThemeManager.Holder.INSTANCE.removeListener(this);
        if (expandableManager != null) {
            // The manager is released first, then the wrapper adapters, and the RecyclerView drops
            // its adapter last.
            expandableManager.release();
        }

        if (expandableWrapper != null) {
            WrapperAdapterUtils.releaseAll(expandableWrapper);
        }
        recyclerView.setAdapter(null);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (expandableManager != null) {
            Parcelable parcelable = expandableManager.getSavedState();
            outState.putParcelable("RecyclerViewExpandableItemManager", parcelable);
        }
    }

    @Override
    public final void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        // Listening starts here and ends in onDestroy.
        themeManager.addListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        // The span count comes from a resource. StickerSpanSizeLookup makes a group header fill
        // the whole row and gives each child one cell.
        GridLayoutManager manager = new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.recycler_view_grid_layout_manager_emoji_local_span_count));
        Parcelable eimSavedState = savedInstanceState != null ?
                savedInstanceState.getParcelable("RecyclerViewExpandableItemManager") : null;
        if (eimSavedState == null) {
            // Default state used when nothing was saved: group 0 starts expanded (its id in the upper
            // 32 bits with the expanded flag, bit 31, as advrecyclerview 1.0.0 keeps it).
            eimSavedState = new RecyclerViewExpandableItemManager.SavedState(new long[]{0x80000000L});
        }
        // The manager must exist before the adapter and the span lookup, since both read it.
        expandableManager = new RecyclerViewExpandableItemManager(eimSavedState);
        expandableManager.setOnGroupExpandListener(this);
        expandableManager.setOnGroupCollapseListener(this);
        // There is a single group, titled from the custom-group string, so the grid has one
        // header.
        String[] groupItems = new String[]{getActivity().getResources().getString(R.string.group_name_custom)};
        expandableAdapter = new ThemeAdapter(groupItems, expandableManager);
        expandableAdapter.listener = this;
        manager.setSpanSizeLookup(new StickerSpanSizeLookup(this, manager));

        expandableAdapter.callback = new AdapterListenerBridge(this);
        // The RecyclerView gets this wrapped adapter instead of ThemeAdapter, so the manager can
        // map flat positions to group and child positions.
        expandableWrapper = expandableManager.createWrappedAdapter(expandableAdapter);

        SimpleItemAnimator itemAnimator = new NoopItemAnimator();
        // Change animations are turned off, so the notifyDataSetChanged call on an edit-mode
        // toggle redraws rows without cross-fading them.
        itemAnimator.setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(expandableWrapper);
        recyclerView.setItemAnimator(itemAnimator);
        recyclerView.setHasFixedSize(false);
        // Attached only after the layout manager and the adapter are set on the view.
        expandableManager.attachRecyclerView(recyclerView);
        // The stored value is the time of the last report, so the custom-theme count is logged at
        // most once per 24 hours. For example, a value stored 25 hours ago triggers a new event
        // and is reset to the current time.
        long diyCount = Prefs.getLong("diy_count", 0L);
        if (System.currentTimeMillis() - diyCount > 24 * 3600 * 1000) {
            Prefs.putLong("diy_count", System.currentTimeMillis());
            int count = themeManager.customThemes.size();
            EventLogger.EventParams params = new EventLogger.EventParams();
            params.put("count", String.valueOf(count));
            EventLogger.logEvent("download_count", "diy_count", "event", params);
        }

        FragmentActivity activity = requireActivity();
        // The native ad view is created in adContainer before it is shown, and both calls use the
        // same placement key.
        AdConfigRegistry.INSTANCE.createView(adContainer, "native6", null, activity);
        AdConfigRegistry.INSTANCE.show(activity, "native6", null);
    }

    @Override
    public final void onGroupCollapse(int groupPosition, boolean fromUser, Object payload) {
    }

    @Override
    public final void onGroupExpand(int groupPosition, boolean expand, Object payload) {
        // Only expansions scroll. The group is brought into view with 16 dp in pixels as its top
        // and bottom margin, for example 32 px at density 2.0.
        if (expand) {
            int density = (int) (16 * getActivity().getResources().getDisplayMetrics().density);
            expandableManager.scrollToGroup(groupPosition, 0, density, density);
        }
    }

    /**
     * Launcher for the setup screen. It is registered when the fragment is constructed, as the
     * Activity Result API requires, and its result is ignored.
     */
    public final ActivityResultLauncher resultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), NoOpResultCallback.INSTANCE);

    @Override
    public final void onSelect(@Nullable Theme2 theme) {
        // When there is no theme, empty strings fill the stats bundle, and setup still opens.
        String name = "", id = "";
        if (theme != null) {
            name = theme.themeName;
            id = theme.themeId;
            // The tapped theme becomes the current one before the setup flow runs.
            ThemeManager.Holder.INSTANCE.apply(theme);
        }
        Bundle bundle = KeyboardStats.createBundle("my", name, id);
        Intent intent = SetupKeyboardActivity.newIntent(requireActivity(), bundle);
        ActivityLaunchers.tryLaunch(resultLauncher, intent);
    }

    public static final int RESULT_CODE = 0;

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        // Recorded for onLoadFinished, which rebuilds the host menu only for the page the user
        // sees.
        this.userVisible = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public final String getPageName() {
        return null;
    }
}
