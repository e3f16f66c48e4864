/*
 * Holds the redeem dialog's views under a linear root: a close icon, a title, a content column,
 * frames for the list and the call to action, a progress bar, a more-apps text and the app list.
 * The constructor only stores the references. getRoot returns the linear root, which is the view
 * to set as the dialog's content.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the list, layouts, buttons and texts of the redeem dialog.
 */
public final class RedeemDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This binding never sets an adapter or layout manager, so the list stays empty until its
     * owner provides them.
     */
    @NonNull
    public final RecyclerView appsRV;

    @NonNull
    public final ImageView closeIV;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final FrameLayout ctaLayout;

    @NonNull
    public final FrameLayout listLayout;

    @NonNull
    public final ProgressBar loadingPB;

    @NonNull
    public final TextView moreAppsTV;

    @NonNull
    public final TextView titleTV;

    /**
     * Takes nine views in a fixed order. ctaLayout and listLayout are both FrameLayouts, and
     * moreAppsTV and titleTV are both TextViews, so the compiler would not catch a swap within
     * either pair.
     */
    public RedeemDialogBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView appsRV,
            @NonNull ImageView closeIV,
            @NonNull LinearLayout contentLayout,
            @NonNull FrameLayout ctaLayout,
            @NonNull FrameLayout listLayout,
            @NonNull ProgressBar loadingPB,
            @NonNull TextView moreAppsTV,
            @NonNull TextView titleTV) {
        this.rootView = rootView;
        this.appsRV = appsRV;
        this.closeIV = closeIV;
        this.contentLayout = contentLayout;
        this.ctaLayout = ctaLayout;
        this.listLayout = listLayout;
        this.loadingPB = loadingPB;
        this.moreAppsTV = moreAppsTV;
        this.titleTV = titleTV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
