/*
 * Plain holder of three view references passed to its constructor; it finds no views itself, so
 * the caller must supply the root, list and toolbar.
 */
package app.ui.layout;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the settings list and toolbar of the app settings screen.
 */
public final class AppSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final Toolbar toolbar;

    public AppSettingsBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerList,
            @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returned as a plain View, although the field is a LinearLayout.
        return rootView;
    }
}
