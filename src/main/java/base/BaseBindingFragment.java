package base;

/**
 * The name some screens give {@link BindingFragment}.
 */
public abstract class BaseBindingFragment extends BindingFragment {
}
