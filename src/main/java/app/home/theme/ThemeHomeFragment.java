/*
 * Shows one tab of theme previews as a two-column grid fed by a view model scoped to this
 * fragment. The arguments supply the tab's request key, which becomes the view model's category
 * before loading, and the tab name used in analytics. The grid, adapter and scroll listener are
 * wired in setupViews, and the LiveData observers, click handler and retry handler in observeData.
 * Both methods read the binding, so they rely on it having been inflated first. Clicking a card
 * opens the theme detail screen and logs the click, and each resume logs that the tab was shown.
 */
package app.home.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import databinding.FragmentThemeHomeBinding;
import app.observer.ActivityObserver;
import app.observer.NavigationObserver;
import app.observer.UiStateObserver;
import app.analytics.EventLogger;

import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.ui.themes.detail.ThemeDetailActivity;
import com.bralerix.ui.weiget.StatusPageView;

import java.util.Objects;

import kotlin.Lazy;
import kotlin.Unit;

import ui.ThemePreviewAdapter;

import functions.Callback;
import functions.Listener;

import runtime.LambdaBase;
import kotlin.jvm.internal.Reflection;

import kotlin.jvm.internal.Intrinsics;

import base.BindingFragment;

import analytics.Analytics;

import app.util3.ActivityLaunchers;

public final class ThemeHomeFragment extends BindingFragment {
    public static final Companion Companion = new Companion();
    /**
     * The grid's adapter. The span lookup and the scroll listener also read its item list, to
     * choose column widths and to find ad slots.
     */
    public final ThemePreviewAdapter adapter;
    /**
     * The view model is resolved on first access rather than in the constructor.
     */
    public final Lazy viewModel;
    /**
     * Stays empty until setupViews reads the tab_name argument, and is sent with every analytics
     * event from this fragment.
     */
    public String tabName;

    public ThemeHomeFragment() {
        // The owner producer returns this fragment, so the view model lives in this fragment's own
        // store and each tab gets its own instance. The null factory producer keeps the default
        // factory.
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        Callback ownerProducer = new ViewModelStoreProducer(fragmentProvider);
        Lazy createViewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ThemeListViewModel2.class), ownerProducer, null);
        this.viewModel = createViewModelLazy;
        this.tabName = "";
        this.adapter = new ThemePreviewAdapter();
    }

    public final ThemeListViewModel2 getViewModel() {
        // The first call creates or fetches the instance from the store, and later calls return
        // that same object.
        return (ThemeListViewModel2) this.viewModel.getValue();
    }

    @Override // BindingFragment
    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(com.ikeyboard.theme.pink.roses.R.layout.fragment_theme_home, container, false);
        // i holds the ID of the required view being checked, so the exception below names the one
        // that was missing.
        int i = com.ikeyboard.theme.pink.roses.R.id.recyclerList;
        RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.pink.roses.R.id.recyclerList);
        if (recyclerList != null) {
            int i2 = com.ikeyboard.theme.pink.roses.R.id.statusPage;
            StatusPageView statusPage = (StatusPageView) ViewBindings.findChildViewById(inflate, com.ikeyboard.theme.pink.roses.R.id.statusPage);
            if (statusPage != null) {
                FragmentThemeHomeBinding binding = new FragmentThemeHomeBinding((FrameLayout) inflate, recyclerList, statusPage);
                return binding;
            }
            // The status page is missing, so the reported ID switches to it before falling through
            // to the throw.
            i = i2;
        }
        String resourceName = inflate.getResources().getResourceName(i);
        // This is reached only when a required child is absent, so a layout change that drops or
        // renames either view fails here at inflation.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override // BindingFragment
    public void setupViews() {
        ViewBinding viewBinding;
        GridLayoutManager gridLayoutManager = null;
        String string;
        String string2;
        ThemeListViewModel2 viewModel;
        Bundle arguments = getArguments();
        // Missing arguments or a missing key fall back to an empty category instead of failing.
        if (arguments == null || (string = arguments.getString("request_api_key")) == null) {
            string = "";
        }
        Bundle arguments2 = getArguments();
        if (arguments2 != null) {
            string2 = arguments2.getString("tab_name");
        } else {
            string2 = null;
        }
        this.tabName = string2 != null ? string2 : "";
        viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        // The category is set before loadInitial so that the first load uses this tab's key.
        viewModel.category = string;
        viewModel.loadInitial();
        // Span count 2, orientation 1 (vertical), not reversed.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager((Context) requireActivity(), 2, 1, false);
        viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentThemeHomeBinding) viewBinding).recyclerList.setLayoutManager(gridLayoutManager2);
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        RecyclerView recyclerView = ((FragmentThemeHomeBinding) viewBinding2).recyclerList;
        recyclerView.setAdapter(this.adapter);
        ViewBinding viewBinding3 = this.binding;
        Intrinsics.checkNotNull(viewBinding3);
        RecyclerView recyclerView2 = ((FragmentThemeHomeBinding) viewBinding3).recyclerList;
        // The manager is read back from the list rather than taken from the local variable, so the
        // span setup applies to whatever manager the list now holds.
        RecyclerView.LayoutManager layoutManager = recyclerView2.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            gridLayoutManager = (GridLayoutManager) layoutManager;
        }
        GridLayoutManager gridLayoutManager3 = gridLayoutManager;
        if (gridLayoutManager3 != null) {
            GridLayoutManager gridLayoutManager4 = gridLayoutManager3;
            gridLayoutManager4.setSpanCount(2);
            // The lookup gives theme cards one column and every other item both columns, so
            // non-theme rows fill the whole width.
            gridLayoutManager4.setSpanSizeLookup(new ThemeSpanSizeLookup(this));
        }
        // The listener keeps a reference to this fragment and checks isAdded before its idle work.
        ViewBinding viewBinding4 = this.binding;
        Intrinsics.checkNotNull(viewBinding4);
        ((FragmentThemeHomeBinding) viewBinding4).recyclerList.addOnScrollListener(new HomeScrollListener(this));
    }

    @Override // BindingFragment
    public void observeData() {
        // The observers are tied to the view's lifecycle, so they are removed when the view is
        // destroyed rather than when the fragment is.
        getViewModel().getLoadingData().observe(getViewLifecycleOwner(), new UiStateObserver(this, 5));
        getViewModel().getEmptyData().observe(getViewLifecycleOwner(), new ActivityObserver(this, 5));
        getViewModel().getItemsLiveData().observe(getViewLifecycleOwner(), new NavigationObserver(this, 6));
        // The handler reads tabName only when a card is clicked, so it sees the value set in
        // setupViews.
        this.adapter.itemClickListener = new ThemeItemClickHandler();
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((FragmentThemeHomeBinding) viewBinding).statusPage.setRetryListener(new RetryLoadHandler());
    }

    @Override // androidx.fragment.app.Fragment
    public void onResume() {
        super.onResume();
        // The keyboard-install extras form the base parameters, and the tab name is added to them.
        EventLogger.EventParams eventParams = ActivityLaunchers.installedKeyboardExtra(requireContext());
        eventParams.put("tab", this.tabName);
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        // This fires on every resume, so each return to the tab logs another tab_show.
        Analytics.reportEvent(requireActivity, "keyboard_page", "tab_show", eventParams);
    }

    public static final class FragmentProvider extends LambdaBase<Fragment> implements Callback<Fragment> {
        /**
         * invoke returns it unchanged; it serves as the owner producer for the view-model lazy.
         */
        public final Fragment fragment;

        public FragmentProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Fragment invoke() {
            return this.fragment;
        }
    }

    public static final class ViewModelStoreProducer extends LambdaBase<ViewModelStore> implements Callback<ViewModelStore> {
        public final Callback ownerProducer;

        public ViewModelStoreProducer(Callback ownerProducer) {
            super(0);
            this.ownerProducer = ownerProducer;
        }

        @Override
        public final ViewModelStore invoke() {
            // Calls the wrapped producer each time and takes the store from its result. The result
            // must be a ViewModelStoreOwner, or the cast throws.
            ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerProducer.invoke()).getViewModelStore();
            Intrinsics.checkNotNullExpressionValue(viewModelStore, "ownerProducer().viewModelStore");
            return viewModelStore;
        }
    }

    private final class ThemeItemClickHandler extends LambdaBase<Unit> implements Listener<ThemePageItem, Unit> {
        public ThemeItemClickHandler() {
            super(1);
        }

        @Override
        public final Unit invoke(ThemePageItem themeItem) {
            Intrinsics.checkNotNullParameter(themeItem, "themeItem");
            Objects.requireNonNull(ThemeHomeFragment.this);
            PageItem pageItem = themeItem.getPageItem();
            ThemeDetailActivity.Companion intentFactory = ThemeDetailActivity.Companion;
            FragmentActivity activity = ThemeHomeFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // The source label "more_apps", position 0 and the empty last argument are the same
            // for every card on this screen.
            Intent intent = intentFactory.createIntent(activity, pageItem.toItem(), ThemeHomeFragment.this.tabName, "more_apps", 0, "");
            // Reuses an existing detail activity below the top instead of stacking another.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            ThemeHomeFragment.this.requireActivity().startActivity(intent);
            EventLogger.EventParams eventParams = ActivityLaunchers.installedKeyboardExtra(ThemeHomeFragment.this.requireContext());
            String title = pageItem.getTitle();
            // A null title is logged as empty, and the key parameter is always sent empty.
            if (title == null) {
                title = "";
            }
            eventParams.put("name", title);
            eventParams.put("key", "");
            eventParams.put("tab", ThemeHomeFragment.this.tabName);
            FragmentActivity requireActivity = ThemeHomeFragment.this.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The event is logged after the activity start, so a start that throws skips the
            // event.
            Analytics.reportEvent(requireActivity, "keyboard_page", "card_click", eventParams);
            return Unit.INSTANCE;
        }
    }

    private final class RetryLoadHandler extends LambdaBase<Unit> implements Callback<Unit> {
        public RetryLoadHandler() {
            super(0);
        }

        @Override
        public final Unit invoke() {
            ThemeListViewModel2 themeListViewModel2 = ThemeHomeFragment.this.getViewModel();
            // The empty flag is reset before reloading, so a true value from the last attempt is
            // not kept while the new load runs.
            themeListViewModel2.mutableEmptyData.setValue(Boolean.FALSE);
            themeListViewModel2.loadInitial();
            return Unit.INSTANCE;
        }
    }

    public static final class Companion {
    }
}
