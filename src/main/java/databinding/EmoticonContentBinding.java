/*
 * Data binding for the emoticon pack page: it finds fourteen views by id once in the constructor,
 * and three of them follow bindable fields. progress drives progressView, progressText drives
 * tvProgress and loading shows or hides loadingView; the other views are left to callers. Setters
 * apply their value immediately and notify under ids 3, 2 and 5, which setVariable maps back.
 * executeBindings rewrites all three views from the stored fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;

/**
 * Binds the emoticon pack page: icon, name, state views, emoticon list and the download progress.
 */
public final class EmoticonContentBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView ivIcon;
    @NonNull
    public final AppCompatTextView tvName;
    /**
     * Only this view's visibility is bound; this class never changes the empty, error or content
     * views.
     */
    @NonNull
    public final ProgressBar loadingView;
    @NonNull
    public final AppCompatImageView completeView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View errorView;
    @NonNull
    public final View contentView;
    @NonNull
    public final AppCompatTextView downloadButton;
    @NonNull
    public final View frame;
    @NonNull
    public final View badge;
    @NonNull
    public final ProgressBar progressView;
    @NonNull
    public final AppCompatTextView tvProgress;
    @NonNull
    public final View contentContainer;
    @NonNull
    public final RecyclerView recyclerView;
    @Bindable
    public int progress;
    @Bindable
    public String progressText;
    @Bindable
    public boolean loading;

    public EmoticonContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed local fields, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        this.ivIcon = ViewBindings.findChildViewById(root, R.id.ivIcon);
        this.tvName = ViewBindings.findChildViewById(root, R.id.tvName);
        this.loadingView = ViewBindings.findChildViewById(root, R.id.loadingView);
        this.completeView = ViewBindings.findChildViewById(root, R.id.completeView);
        this.emptyView = ViewBindings.findChildViewById(root, R.id.emptyView);
        this.errorView = ViewBindings.findChildViewById(root, R.id.errorView);
        this.contentView = ViewBindings.findChildViewById(root, R.id.contentView);
        this.downloadButton = ViewBindings.findChildViewById(root, R.id.downloadButton);
        this.frame = ViewBindings.findChildViewById(root, R.id.frame);
        this.badge = ViewBindings.findChildViewById(root, R.id.badge);
        this.progressView = ViewBindings.findChildViewById(root, R.id.progressView);
        this.tvProgress = ViewBindings.findChildViewById(root, R.id.tvProgress);
        this.contentContainer = ViewBindings.findChildViewById(root, R.id.contentContainer);
        this.recyclerView = ViewBindings.findChildViewById(root, R.id.recyclerView);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        progressView.setProgress(progress);
        notifyPropertyChanged(3);
    }

    /**
     * A null text leaves tvProgress empty, since TextView shows null as an empty string.
     */
    public void setProgressText(@Nullable String progressText) {
        this.progressText = progressText;
        tvProgress.setText(progressText);
        notifyPropertyChanged(2);
    }

    /**
     * True shows loadingView, and false removes it from layout with GONE; no other view changes
     * with it.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
        notifyPropertyChanged(5);
    }

    /**
     * Unboxing makes a null value for id 3 or 5 throw, and a value of the wrong type fails its
     * cast; ids other than 3, 2 and 5 return false so the caller knows this binding lacks that
     * variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId == 3) {
            setProgress((Integer) variable);
        } else if (variableId == 2) {
            setProgressText((String) variable);
        } else if (variableId == 5) {
            setLoading((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Rewrites the three bound views from the stored fields; since the setters already did so,
     * this matters when invalidateAll asks for a full refresh.
     */
    @Override
    public void executeBindings() {
        progressView.setProgress(progress);
        tvProgress.setText(progressText);
        loadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void invalidateAll() {
        executeBindings();
    }

    /**
     * Never true, because no setter defers its work.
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
