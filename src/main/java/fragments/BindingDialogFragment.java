/*
 * A subclass must override createBinding or onCreateBinding, because the default chain ends in an
 * IllegalStateException when the view is made. The hooks run only after binding is set, so they
 * may read it; after onDestroyView it is null again and must not be read.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewbinding.ViewBinding;

/**
 * Dialog fragment whose view is a view binding, kept in {@code binding} from onCreateView to
 * onDestroyView. Subclasses make it in createBinding (some name it onCreateBinding) and fill the
 * view in the hooks that onViewCreated calls in turn.
 */
public abstract class BindingDialogFragment extends DialogFragment {
    public ViewBinding binding;

    public ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return onCreateBinding(inflater, container);
    }

    public ViewBinding onCreateBinding(LayoutInflater inflater, ViewGroup container) {
        // Reached only when a subclass overrides neither binding method; onCreateView then fails
        // with the concrete class's name in the message.
        throw new IllegalStateException(getClass().getName() + " makes no binding");
    }

    public void initViews() {
    }

    public void setListeners() {
    }

    public void showInitialState() {
    }

    public void observeData() {
    }

    /**
     * Shows this dialog, also after the host saved its state.
     */
    public final void showDialog(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the add go through after onSaveInstanceState, where commit
        // would throw; the dialog may then be lost when state is restored.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The four hooks always run in this fixed order, each after the binding and its root view
        // exist.
        initViews();
        setListeners();
        showInitialState();
        observeData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
