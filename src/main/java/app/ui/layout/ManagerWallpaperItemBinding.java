/*
 * Keeps one managed wallpaper card: the card root, a delete icon and a ratio-sized preview image.
 * The constructor stores them, and getRoot returns the card as the item's top-level view.
 */
package app.ui.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.bralerix.widget.RatioImageView;

/**
 * Holds the delete icon and preview of one managed wallpaper.
 */
public final class ManagerWallpaperItemBinding implements ViewBinding {
    /**
     * The field is named root rather than rootView, so callers use binding.root.
     */
    @NonNull
    public final CardView root;

    @NonNull
    public final AppCompatImageView ivDelete;

    @NonNull
    public final RatioImageView previewIV;

    public ManagerWallpaperItemBinding(@NonNull CardView root,
            @NonNull AppCompatImageView ivDelete,
            @NonNull RatioImageView previewIV) {
        this.root = root;
        this.ivDelete = ivDelete;
        this.previewIV = previewIV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
