/*
 * Data binding for the cool font page: it finds nine views by id once, then drives three of them
 * from bindable fields. Each setter stores its value, updates its view at once and calls
 * notifyPropertyChanged with an id. setVariable maps the same ids 3, 2 and 5 back to the setters.
 * executeBindings reapplies all three stored values, so the views never wait on a scheduled pass.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Binds the cool font page: title, sample text, the three actions and the download progress.
 */
public final class CoolFontContentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView contentText;
    @NonNull
    public final View downloadAction;
    @NonNull
    public final View applyAction;
    @NonNull
    public final View unlockAction;
    @NonNull
    public final AppCompatImageView completeView;
    @NonNull
    public final View progressGroup;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView tvProgress;
    @Bindable
    public int progress;
    @Bindable
    public String progressText;
    @Bindable
    public boolean visible;

    public CoolFontContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // react to.
        super(bindingComponent, root, 0);
        this.titleText = ViewBindings.findChildViewById(root, R.id.titleText);
        this.contentText = ViewBindings.findChildViewById(root, R.id.contentText);
        this.downloadAction = ViewBindings.findChildViewById(root, R.id.downloadAction);
        this.applyAction = ViewBindings.findChildViewById(root, R.id.applyAction);
        this.unlockAction = ViewBindings.findChildViewById(root, R.id.unlockAction);
        this.completeView = ViewBindings.findChildViewById(root, R.id.completeView);
        this.progressGroup = ViewBindings.findChildViewById(root, R.id.progressGroup);
        this.progressBar = ViewBindings.findChildViewById(root, R.id.progressBar);
        this.tvProgress = ViewBindings.findChildViewById(root, R.id.tvProgress);
    }

    /**
     * The bar is updated before listeners are told, so they see the view already changed.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        progressBar.setProgress(progress);
        notifyPropertyChanged(3);
    }

    public void setProgressText(@Nullable String progressText) {
        this.progressText = progressText;
        tvProgress.setText(progressText);
        notifyPropertyChanged(2);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden progress group frees its space in the layout.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
        progressGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
        notifyPropertyChanged(5);
    }

    /**
     * A null value for id 3 or 5 throws on unboxing, and a value of the wrong type throws
     * ClassCastException; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 3) {
            setProgress((Integer) variable);
        } else if (variableId == 2) {
            setProgressText((String) variable);
        } else if (variableId == 5) {
            setVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        progressBar.setProgress(progress);
        tvProgress.setText(progressText);
        progressGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Applies every stored value at once instead of scheduling a rebind.
     */
    @Override
    public void invalidateAll() {
        executeBindings();
    }

    /**
     * Always false: setters leave nothing waiting.
     */
    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
