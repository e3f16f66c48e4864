/*
 * Fixes the order that subclasses see: inflateBinding runs in onCreateView, setupViews and then
 * bindListeners run once the view exists, and onDestroyBinding runs before the binding is dropped.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom-sheet dialog whose view is a view binding, kept in {@code binding} from onCreateView to
 * onDestroyView.
 */
public abstract class BaseBindingDialog extends BottomSheetDialogFragment {
    public ViewBinding binding;

    public abstract ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup parent);

    public void setupViews() {
    }

    public void bindListeners() {
    }

    public void onDestroyBinding() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = inflateBinding(inflater, container);
        // inflateBinding must not return null, since its root becomes the fragment's view.
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupViews();
        bindListeners();
    }

    @Override
    public void onDestroyView() {
        // Runs while binding is still set, so cleanup can still reach the views.
        onDestroyBinding();
        // Cleared so the fragment holds no views after they are destroyed; code that runs later
        // must check for null.
        binding = null;
        super.onDestroyView();
    }
}
