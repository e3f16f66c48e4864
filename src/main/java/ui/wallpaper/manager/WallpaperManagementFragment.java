/*
 * Screen listing saved wallpapers in a three-column grid, with a native ad slot, an empty state
 * and a "find more" link. The base class calls inflateBinding, setupRecyclerView and
 * setupObservers and holds the binding. onStart launches a load into the view model. Observers on
 * the view model's LiveData update the UI, and delete mode is toggled by rewriting each item's
 * flag in place. The adapter subclass keeps a back-reference to this fragment, which click and
 * delete handlers use to reach the activity and view model.
 */
package ui.wallpaper.manager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.data.model.wallpaper.WallpaperManagerItem;

import java.util.List;
import java.util.Objects;

import ads.AdConfigRegistry;
import base.BindingFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.Lazy;
import app.observer.UiChangeObserver;
import app.observer.ViewUpdateObserver;
import app.ui.layout.FragmentWallpaperManagementBinding;
import zallerio.ui.ZalleRioClickListener;

public final class WallpaperManagementFragment extends BindingFragment {
    public static final int defaultIndex = 0;
    public static final int INIT_MARKER = 0;
    /**
     * Scoped to this fragment's own ViewModelStore through the provider pair. The null factory
     * argument leaves creation to the default factory, and nothing is built until first access.
     */
    public final Lazy viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(WallpaperManagementViewModel.class), new ViewModelStoreProducer(new FragmentProvider(this)), null);
    /**
     * Created once per fragment instance, so the same adapter survives view re-creation.
     */
    public final FragmentAdapter adapter = new FragmentAdapter(this);

    /** Adapter that keeps a reference to the fragment hosting it. */
    public static final class FragmentAdapter extends WallpaperManagerAdapter {
        /**
         * Read by ItemClickListener and WallpaperRemovedHandler after they cast the plain adapter
         * to this type.
         */
        public final WallpaperManagementFragment fragment;

        public FragmentAdapter(WallpaperManagementFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * The first call creates or fetches the view model. Calling it before the fragment is attached
     * fails, because the store comes from the fragment.
     */
    public final WallpaperManagementViewModel getViewModel() {
        return (WallpaperManagementViewModel) this.viewModel$delegate.getValue();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Each required child is looked up in turn, with missingId set before each lookup. The
        // exception therefore names the first absent view. tvFindMore must exist even though it is
        // not passed into the binding.
        View inflate = layoutInflater.inflate(R.layout.fragment_wallpaper_management, viewGroup, false);
        int missingId = R.id.adContainer;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.adContainer);
        if (frameLayout != null) {
            missingId = R.id.llEmpty;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llEmpty);
            if (linearLayout != null) {
                missingId = R.id.llFindMore;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.llFindMore);
                if (linearLayout2 != null) {
                    missingId = R.id.recycler_view;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.recycler_view);
                    if (recyclerView != null) {
                        missingId = R.id.tvFindMore;
                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFindMore);
                        if (textView != null) {
                            return new FragmentWallpaperManagementBinding((ConstraintLayout) inflate, frameLayout, linearLayout, linearLayout2, recyclerView);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void setDeleteMode(boolean enabled) {
        WallpaperManagementViewModel viewModel = getViewModel();
        List<WallpaperManagerItem> value = viewModel.itemsLiveData.getValue();
        if (value != null) {
            for (WallpaperManagerItem wallpaperManagerItem : value) {
                wallpaperManagerItem.setHasDelete(enabled);
            }
            viewModel.itemsLiveData.setValue(value);
        }
    }

    @Override
    public final void setupObservers() {
        FragmentWallpaperManagementBinding viewBinding = (FragmentWallpaperManagementBinding) this.binding;
        Intrinsics.checkNotNull(viewBinding);
        FrameLayout frameLayout = viewBinding.adContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.adContainer");
        FragmentActivity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        AdConfigRegistry adConfigRegistry = AdConfigRegistry.INSTANCE;
        // The ad view is created in the container before show is called for the same "native6"
        // slot.
        adConfigRegistry.createView(frameLayout, "native6", null, requireActivity);
        adConfigRegistry.show(requireActivity, "native6", null);
        // Both observers are tied to the view lifecycle, so they detach when the view is destroyed
        // and are added again on the next setup.
        getViewModel().emptyAlias.observe(getViewLifecycleOwner(), new ViewUpdateObserver(this, 5));
        getViewModel().itemsAlias.observe(getViewLifecycleOwner(), new UiChangeObserver(this, 7));
    }

    @Override
    public final void setupRecyclerView() {
        FragmentWallpaperManagementBinding viewBinding = (FragmentWallpaperManagementBinding) this.binding;
        Intrinsics.checkNotNull(viewBinding);
        RecyclerView recyclerView = viewBinding.recyclerView;
        // A grid with three columns. Fixed size tells RecyclerView that item changes won't resize
        // the list itself.
        recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 3));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
        FragmentWallpaperManagementBinding viewBinding2 = (FragmentWallpaperManagementBinding) this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        // The find-more row gets its click handler here rather than in setupObservers.
        viewBinding2.llFindMore.setOnClickListener(new ZalleRioClickListener(this, 5));
    }

    @Override
    public final void onStart() {
        // The load runs on every start, not only the first, so returning to the screen refetches.
        // It uses the view model's scope, so it is cancelled when the view model is cleared.
        super.onStart();
        WallpaperManagementViewModel viewModel = getViewModel();
        Objects.requireNonNull(viewModel);
        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadWallpaperItemsAction(viewModel, null));
    }
}
