/*
 * Binds the theme content page by finding eighteen views under the root and handing them to
 * RatioPreviewBaseBinding, then keeps six variables in fields it inherits. Each setter stores its
 * value, pushes it straight onto one or more views and calls notifyPropertyChanged with the same
 * id that setVariable uses to reach that setter. executeBindings replays all six stored values
 * through the setters and invalidateAll just calls it, so nothing is ever left pending.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

import com.bralerix.widget.RatioImageView;
import com.ikeyboard.theme.pink.roses.R;

import app.ui.layout.RatioPreviewBaseBinding;

/**
 * Binds the theme content page: each view is found by its id, and each variable is pushed onto
 * its view as soon as it is set.
 */
public final class ThemeContentBinding extends RatioPreviewBaseBinding {

    public ThemeContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Each found view is cast to the type the base constructor expects, while the three
        // dividers go in as plain View. The lookups sit inside the argument list because no
        // statement may run before the super call.
        super(bindingComponent, root, (FrameLayout) ViewBindings.findChildViewById(root, R.id.adContainer),
                (RatioImageView) ViewBindings.findChildViewById(root, R.id.ratioImage),
                (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.thumbnail),
                (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.playIcon),
                (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.checkIcon),
                (AppCompatImageView) ViewBindings.findChildViewById(root, R.id.closeIcon),
                (ProgressBar) ViewBindings.findChildViewById(root, R.id.loadingBar),
                (ProgressBar) ViewBindings.findChildViewById(root, R.id.secondaryBar),
                (RelativeLayout) ViewBindings.findChildViewById(root, R.id.container),
                (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.titleText),
                (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.subtitleText),
                (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.labelText),
                (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.priceText),
                (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.actionText),
                (AppCompatTextView) ViewBindings.findChildViewById(root, R.id.hintText),
                ViewBindings.findChildViewById(root, R.id.dividerA),
                ViewBindings.findChildViewById(root, R.id.dividerB),
                ViewBindings.findChildViewById(root, R.id.dividerC));
    }

    /**
     * Selected means a download is running: the progress bar and its percent text show.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        // One flag drives both the secondary bar and the subtitle text that setText fills; with
        // selected false both are GONE and take no layout space.
        int visibility = selected ? View.VISIBLE : View.GONE;
        secondaryBar.setVisibility(visibility);
        subtitleText.setVisibility(visibility);
        notifyPropertyChanged(6);
    }

    /**
     * Checked means the theme is in use: the check mark shows.
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkIcon.setVisibility(checked ? View.VISIBLE : View.GONE);
        notifyPropertyChanged(4);
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        // One listener is set on four views (close icon, label, price and action text), so a
        // handler must tell them apart by the view it receives. Passing null clears all four.
        closeIcon.setOnClickListener(clickListener);
        labelText.setOnClickListener(clickListener);
        priceText.setOnClickListener(clickListener);
        actionText.setOnClickListener(clickListener);
        notifyPropertyChanged(7);
    }

    @Override
    public void setText(@Nullable String text) {
        this.text = text;
        // The text lands in subtitleText, which setSelected shows or hides, so text set while not
        // selected is kept but not seen.
        subtitleText.setText(text);
        notifyPropertyChanged(2);
    }

    @Override
    public void setProgress(int progress) {
        this.progress = progress;
        // The value goes to the bar unchanged and the bar clamps it to its own range: 150 on a bar
        // with max 100 shows full.
        secondaryBar.setProgress(progress);
        notifyPropertyChanged(3);
    }

    /**
     * Visible shows the loading spinner.
     */
    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        notifyPropertyChanged(5);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids map to setters: 2 text, 3 progress, 4 checked, 5 visible, 6 selected, 7 click
        // listener. The casts unbox directly, so a null or wrongly typed value for a Boolean or
        // Integer id throws rather than returning false.
        if (variableId == 7) {
            setClickListener((View.OnClickListener) variable);
        } else if (variableId == 6) {
            setSelected((Boolean) variable);
        } else if (variableId == 4) {
            setChecked((Boolean) variable);
        } else if (variableId == 2) {
            setText((String) variable);
        } else if (variableId == 3) {
            setProgress((Integer) variable);
        } else if (variableId == 5) {
            setVisible((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        // Replaying the stored fields reapplies every view state, and each call fires its property
        // change again.
        setSelected(selected);
        setChecked(checked);
        setClickListener(clickListener);
        setText(text);
        setProgress(progress);
        setVisible(visible);
    }

    @Override
    public void invalidateAll() {
        executeBindings();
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
