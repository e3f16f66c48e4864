/*
 * Gives typed access to a ConstraintLayout root, an icon image and a RecyclerView list. Every
 * reference is set once in the constructor and never reassigned.
 */
package app.ui.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ConstraintListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final RecyclerView list;

    public ConstraintListBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView iconImage,
            @NonNull RecyclerView list) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.list = list;
    }

    /**
     * Callers attach the view passed as rootLayout, so that argument needs to be the layout's
     * outermost view.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
