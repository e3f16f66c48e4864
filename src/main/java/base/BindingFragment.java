/*
 * Makes a fragment's view from a binding and runs a fixed chain of empty set-up hooks once the
 * view exists. It also reports when the page becomes visible or hidden. onResume, onPause and
 * onHiddenChanged all go through dispatchVisible, which calls both visibility hooks only when the
 * state really changes.
 */
package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * Fragment whose view is a view binding, kept in {@code binding} from onCreateView to
 * onDestroyView. Subclasses make it in createBinding (some name it inflateBinding), fill the view
 * in the hooks that onViewCreated calls in turn, and hear when the page shows or hides.
 */
public abstract class BindingFragment extends Fragment {
    public ViewBinding binding;
    /**
     * Starts false, so the first resume of a shown fragment reports it as visible.
     */
    public boolean visibleToUser;

    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return inflateBinding(inflater, container);
    }

    public ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        throw new IllegalStateException(getClass().getName() + " makes no binding");
    }

    public void initViews() {
    }

    public void setupViews() {
    }

    public void initView() {
    }

    public void setupRecyclerView() {
    }

    public void setupListeners() {
    }

    public void setupObservers() {
    }

    public void observeData() {
    }

    public void observeViewModel() {
    }

    public void initData() {
    }

    public void startAnimations() {
    }

    public void startLoading() {
    }

    public ViewGroup getAdContainer() {
        return null;
    }

    public void setDeleteMode(boolean enabled) {
    }

    public void onVisibleChanged(boolean isVisibleToUser) {
    }

    public void onUserVisibleChanged(boolean isVisibleToUser) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With neither binding method overridden, this throws.
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        setupViews();
        initView();
        setupRecyclerView();
        setupListeners();
        setupObservers();
        observeData();
        observeViewModel();
        initData();
        startAnimations();
        startLoading();
    }

    public final void dispatchVisible(boolean visible) {
        // Repeated calls with the same value are ignored, so a pause after a hide does not report
        // hidden twice.
        if (visibleToUser == visible) {
            return;
        }
        visibleToUser = visible;
        onVisibleChanged(visible);
        onUserVisibleChanged(visible);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fragment that is resumed but hidden stays not visible until onHiddenChanged(false)
        // arrives.
        if (!isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // While paused, hiding or showing is picked up only by the next onResume, which checks
        // isHidden.
        if (isResumed()) {
            dispatchVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the old view tree isn't held while only the fragment lives; hooks must not
        // use binding after this.
        binding = null;
    }
}
