/*
 * Finds the keyboard view and the progress bar by id under the given root in the constructor, and
 * after that does no data-binding work: every override reports nothing pending, handles no field
 * change and accepts no variable.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Binds the keyboard sound try-out page: the keyboard that plays the sounds and the volume bar.
 * The layout declares no variables.
 */
public final class SoundTryBinding extends ViewDataBinding {
    @NonNull
    public final View keyboardView;
    @NonNull
    public final ProgressBar progressView;

    public SoundTryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero local observable fields are declared, which is why onFieldChange never has one to
        // handle.
        super(bindingComponent, root, 0);
        this.keyboardView = ViewBindings.findChildViewById(root, R.id.keyboardView);
        this.progressView = ViewBindings.findChildViewById(root, R.id.progressView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false tells the caller that no variable id is known here, whatever id is
        // passed.
        return false;
    }

    @Override
    public void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
