/*
 * Keeps eight final view references handed in by the caller and does no lookup or inflation
 * itself; getRoot returns the LinearLayout root as a View.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ad slot, progress views and action button of the download progress dialog.
 */
public final class DownloadProgressDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AppCompatImageView ivDownloadComplete;

    /**
     * The constructor takes loadingBar before pbDownloadPercent. Both are ProgressBars, so swapped
     * arguments would still compile; the same holds for tvAction and tvDownloadPercent.
     */
    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ProgressBar pbDownloadPercent;

    @NonNull
    public final AppCompatTextView tvAction;

    @NonNull
    public final AppCompatTextView tvDownloadPercent;

    /**
     * Typed as a plain View, so a view of any kind fits here.
     */
    @NonNull
    public final View viewBlocking;

    public DownloadProgressDialogBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull AppCompatImageView ivDownloadComplete,
            @NonNull ProgressBar loadingBar,
            @NonNull ProgressBar pbDownloadPercent,
            @NonNull AppCompatTextView tvAction,
            @NonNull AppCompatTextView tvDownloadPercent,
            @NonNull View viewBlocking) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.ivDownloadComplete = ivDownloadComplete;
        this.loadingBar = loadingBar;
        this.pbDownloadPercent = pbDownloadPercent;
        this.tvAction = tvAction;
        this.tvDownloadPercent = tvDownloadPercent;
        this.viewBlocking = viewBlocking;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
