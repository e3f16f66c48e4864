/*
 * Builds an activity's content from a binding, then runs the set-up hooks in a fixed order:
 * plugins, intent data, views, both observer hooks, then data. With neither binding method
 * overridden, onCreate throws.
 */
package base;

import android.os.Bundle;

import androidx.viewbinding.ViewBinding;

import com.bralerix.ui.BaseActivity;

/**
 * Activity whose content is a view binding. Subclasses make the binding in createBinding (some
 * name it inflateBinding) and fill the screen in the hooks that onCreate calls in turn.
 */
public abstract class BindingActivity<T extends ViewBinding> extends BaseActivity {
    public T binding;

    public final T getBinding() {
        return binding;
    }

    public T createBinding() {
        return inflateBinding();
    }

    public T inflateBinding() {
        // Reached only when a subclass overrides neither binding method.
        throw new IllegalStateException(getClass().getName() + " makes no binding");
    }

    public void loadIntentData() {
    }

    public void initViews() {
    }

    public void setupObservers() {
    }

    public void initObservers() {
    }

    public void initData() {
    }

    public void onAttachPlugins() {
    }

    public String getPageName() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before the hooks, which may reach views
        // through it.
        binding = createBinding();
        setContentView(binding.getRoot());
        onAttachPlugins();
        loadIntentData();
        initViews();
        setupObservers();
        initObservers();
        initData();
    }
}
