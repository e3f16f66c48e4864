/*
 * Declares the shared shape of a data-binding layout for a preview screen. It has eighteen view
 * references, fixed at construction, and seven @Bindable variables. Concrete subclasses supply the
 * inflated views to the constructor and implement the six abstract setters that change those
 * variables. The public fields let callers and binding expressions read the views and the last
 * values stored.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bralerix.widget.RatioImageView;

public abstract class RatioPreviewBaseBinding extends ViewDataBinding {
    /**
     * Passed as the third ViewDataBinding constructor argument, which is the number of observable
     * local fields the binding tracks; zero means no observable fields are watched.
     */
    public static final int LAYOUT_VERSION = 0;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final RatioImageView ratioImage;
    @NonNull
    public final AppCompatImageView thumbnail;
    @NonNull
    public final AppCompatImageView playIcon;
    @NonNull
    public final AppCompatImageView checkIcon;
    @NonNull
    public final AppCompatImageView closeIcon;
    @NonNull
    public final ProgressBar loadingBar;
    @NonNull
    public final ProgressBar secondaryBar;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView labelText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final View dividerA;
    @NonNull
    public final View dividerB;
    @NonNull
    public final View dividerC;
    @Bindable
    public View.OnClickListener clickListener;
    @Bindable
    public boolean selected;
    @Bindable
    public boolean checked;
    @Bindable
    public String text;
    @Bindable
    public String subtitle;
    @Bindable
    public int progress;
    @Bindable
    public boolean visible;

    /**
     * Views arrive in a fixed positional order, and many neighbours share a type, such as
     * titleText and subtitleText. Swapping two such arguments in a subclass compiles but binds
     * data to the wrong view.
     */
    public RatioPreviewBaseBinding(Object _bindingComponent, View _root, FrameLayout adContainer,
            RatioImageView ratioImage, AppCompatImageView thumbnail, AppCompatImageView playIcon,
            AppCompatImageView checkIcon, AppCompatImageView closeIcon, ProgressBar loadingBar,
            ProgressBar secondaryBar, RelativeLayout container, AppCompatTextView titleText,
            AppCompatTextView subtitleText, AppCompatTextView labelText, AppCompatTextView priceText,
            AppCompatTextView actionText, AppCompatTextView hintText, View dividerA, View dividerB,
            View dividerC) {
        // Java requires the super call before any field assignment; the root and binding component
        // go to ViewDataBinding, which schedules rebinds.
        super(_bindingComponent, _root, LAYOUT_VERSION);
        this.adContainer = adContainer;
        this.ratioImage = ratioImage;
        this.thumbnail = thumbnail;
        this.playIcon = playIcon;
        this.checkIcon = checkIcon;
        this.closeIcon = closeIcon;
        this.loadingBar = loadingBar;
        this.secondaryBar = secondaryBar;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelText = labelText;
        this.priceText = priceText;
        this.actionText = actionText;
        this.hintText = hintText;
        this.dividerA = dividerA;
        this.dividerB = dividerB;
        this.dividerC = dividerC;
    }

    /**
     * Declaring the setters here lets callers change values through this base type without knowing
     * the concrete binding class.
     */
    public abstract void setSelected(boolean selected);

    public abstract void setChecked(boolean checked);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setText(@Nullable String text);

    public abstract void setProgress(int progress);

    public abstract void setVisible(boolean visible);
}
