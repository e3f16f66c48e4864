/*
 * Wraps a LinearLayout root, an ImageView icon and a RecyclerView list as final, non-null fields.
 * It has the same shape as ConstraintListBinding but uses plain platform widget types.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class IconListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RecyclerView list;

    public IconListBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull RecyclerView list) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.list = list;
    }

    /**
     * Returns rootLayout, the view callers attach; the icon and the list are reached through their
     * own fields.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
