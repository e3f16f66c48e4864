/*
 * Base of a data-binding class for the sound preview screen. It holds thirteen view references and
 * four @Bindable variables for progress, a click listener, a visibility flag and a text. Their
 * setters are abstract, so the subclass decides how each change reaches the views. applied is the
 * exception: it is not @Bindable, and setApplied updates tvSoundApplied directly, so it takes
 * effect at once without waiting for a binding pass.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Declares the sound preview views and four bindable variables; SoundPreviewBinding tracks the
 * changes and pushes them onto the views.
 */
public abstract class SoundPreviewBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final FrameLayout flDownloadMode;
    @NonNull
    public final AppCompatImageView ivDownloadComplete;
    @NonNull
    public final AppCompatImageView downloadModeFrame;
    @NonNull
    public final AppCompatImageView ivSoundIcon;
    @NonNull
    public final AppCompatImageView previewIcon;
    @NonNull
    public final AppCompatImageView downloadCompleteIcon;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView tvSoundApplied;
    @NonNull
    public final AppCompatTextView soundIcon;
    @NonNull
    public final AppCompatTextView playIcon;
    @NonNull
    public final View viewActionDivider;
    @Bindable
    public int progress;
    @Bindable
    public View.OnClickListener clickListener;
    @Bindable
    public boolean visible;
    @Bindable
    public String text;
    /**
     * True for the sound in use; it shows the applied label.
     */
    public boolean applied;

    /**
     * Views are handed in positionally, so SoundPreviewBinding must pass them in exactly this
     * order.
     */
    public SoundPreviewBaseBinding(Object bindingComponent, View root, FrameLayout adContainer,
            FrameLayout flDownloadMode, AppCompatImageView ivDownloadComplete, AppCompatImageView downloadModeFrame,
            AppCompatImageView ivSoundIcon, AppCompatImageView previewIcon, AppCompatImageView downloadCompleteIcon,
            ProgressBar progressBar, AppCompatTextView titleText, AppCompatTextView tvSoundApplied,
            AppCompatTextView soundIcon, AppCompatTextView playIcon, View viewActionDivider) {
        // The last argument is ViewDataBinding's count of observable local fields. Passing 0 means
        // this binding watches no Observable objects and relies on its setters alone.
        super(bindingComponent, root, 0);
        this.adContainer = adContainer;
        this.flDownloadMode = flDownloadMode;
        this.ivDownloadComplete = ivDownloadComplete;
        this.downloadModeFrame = downloadModeFrame;
        this.ivSoundIcon = ivSoundIcon;
        this.previewIcon = previewIcon;
        this.downloadCompleteIcon = downloadCompleteIcon;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.tvSoundApplied = tvSoundApplied;
        this.soundIcon = soundIcon;
        this.playIcon = playIcon;
        this.viewActionDivider = viewActionDivider;
    }

    /**
     * Sets the field and toggles the label at once. It uses GONE rather than INVISIBLE, so
     * setApplied(false) also removes the label's space from the layout.
     */
    public void setApplied(boolean applied) {
        this.applied = applied;
        tvSoundApplied.setVisibility(applied ? View.VISIBLE : View.GONE);
    }

    /**
     * The base class never writes progress, clickListener, visible or text itself, so each
     * subclass setter has to both store the value and carry it to the views.
     */
    public abstract void setProgress(int progress);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setVisible(boolean visible);

    public abstract void setText(@Nullable String text);
}
