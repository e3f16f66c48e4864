/*
 * Declares the common part of a data-binding layout for a sticker preview. It has nineteen view
 * references, set once in the constructor, and four @Bindable variables: progress, clickListener,
 * visible and text. StickerPreviewBinding passes the views pulled from the inflated hierarchy and
 * implements the four abstract setters, which store a value, mark it dirty and schedule
 * executeBindings to push it into the views.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class StickerPreviewBaseBinding extends ViewDataBinding {
    /**
     * Used as the ViewDataBinding count of local observable fields. Zero means no observable
     * fields are watched, which matches onFieldChange in StickerPreviewBinding always returning
     * false.
     */
    public static final int LAYOUT_VERSION = 0;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final CardView previewCard;
    @NonNull
    public final AppCompatImageView downloadIcon;
    @NonNull
    public final AppCompatImageView likeButton;
    @NonNull
    public final AppCompatImageView shareButton;
    @NonNull
    public final AppCompatImageView dismissButton;
    @NonNull
    public final ImageView previewImage;
    /**
     * Although it sits among the views, progress is a bindable int, not a view; it holds the last
     * value given to setProgress.
     */
    @Bindable
    public int progress;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView contentList;
    @NonNull
    public final NestedScrollView scrollContainer;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final AppCompatTextView subtitleText;
    @NonNull
    public final AppCompatTextView priceText;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final View actionDivider;
    @NonNull
    public final View contentBg;
    @NonNull
    public final View contentPlaceholder;
    @NonNull
    public final View namePlaceholder;
    /**
     * These variables are plain public fields. Writing one directly sets no dirty bit, so the
     * views change only when the matching setter is used.
     */
    @Bindable
    public View.OnClickListener clickListener;
    @Bindable
    public boolean visible;
    @Bindable
    public String text;

    /**
     * The nineteen views come in a fixed order with several neighbours of the same type, so a
     * swapped argument compiles and quietly binds the wrong view.
     */
    public StickerPreviewBaseBinding(Object _bindingComponent, View _root, FrameLayout adContainer,
            CardView previewCard, AppCompatImageView downloadIcon, AppCompatImageView likeButton,
            AppCompatImageView shareButton, AppCompatImageView dismissButton, ImageView previewImage,
            ProgressBar progressBar, RecyclerView contentList, NestedScrollView scrollContainer,
            AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView priceText,
            AppCompatTextView actionText, AppCompatTextView nameText, View actionDivider, View contentBg,
            View contentPlaceholder, View namePlaceholder) {
        // Java requires the super call before any field assignment; it hands the root and binding
        // component to ViewDataBinding, which schedules rebinds.
        super(_bindingComponent, _root, LAYOUT_VERSION);
        this.adContainer = adContainer;
        this.previewCard = previewCard;
        this.downloadIcon = downloadIcon;
        this.likeButton = likeButton;
        this.shareButton = shareButton;
        this.dismissButton = dismissButton;
        this.previewImage = previewImage;
        this.progressBar = progressBar;
        this.contentList = contentList;
        this.scrollContainer = scrollContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.actionText = actionText;
        this.nameText = nameText;
        this.actionDivider = actionDivider;
        this.contentBg = contentBg;
        this.contentPlaceholder = contentPlaceholder;
        this.namePlaceholder = namePlaceholder;
    }

    /**
     * The setters are abstract so callers can set values through this base type. Each
     * implementation records the value and requests a rebind.
     */
    public abstract void setProgress(int progress);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setVisible(boolean visible);

    public abstract void setText(@Nullable String text);
}
