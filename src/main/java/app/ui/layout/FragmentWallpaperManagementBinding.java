/*
 * Groups the wallpaper management page's views under one constraint root: an ad slot frame, an
 * empty-state row, a find-more row and the list. The constructor only assigns the five references,
 * so each one must come from the same inflated layout. getRoot returns the constraint layout that
 * hosts them all.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the ad slot, empty view, find-more row and list of the wallpaper management page.
 */
public final class FragmentWallpaperManagementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final LinearLayout llEmpty;

    @NonNull
    public final LinearLayout llFindMore;

    /**
     * This binding never sets the list's adapter or layout manager, so the page's owner has to
     * supply both before any rows appear.
     */
    @NonNull
    public final RecyclerView recyclerView;

    public FragmentWallpaperManagementBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer,
            @NonNull LinearLayout llEmpty,
            @NonNull LinearLayout llFindMore,
            @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.llEmpty = llEmpty;
        this.llFindMore = llFindMore;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
