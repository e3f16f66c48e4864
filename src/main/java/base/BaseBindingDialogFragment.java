package base;

import fragments.BindingDialogFragment;

/**
 * The name some dialogs give {@link BindingDialogFragment}.
 */
public abstract class BaseBindingDialogFragment extends BindingDialogFragment {
}
