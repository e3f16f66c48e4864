package ui.wallpaper.manager;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.wallpaper.Wallpaper;

import functions.Listener;
import kotlin.Unit;
import app.ui.layout.ManagerWallpaperItemBinding;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {
    /**
     * An empty companion; the adapter only reads it, and it carries no state.
     */
    public static final Companion companion = new Companion();

    public final ManagerWallpaperItemBinding binding;
    /**
     * Called with the bound wallpaper when the delete icon is tapped.
     */
    public final Listener<Wallpaper, Unit> onItemClick;

    public static final class Companion {
    }

    public WallpaperViewHolder(ManagerWallpaperItemBinding itemBinding, Listener<? super Wallpaper, Unit> listener) {
        super(itemBinding.root);
        this.binding = itemBinding;
        // The cast narrows a contravariant listener. It holds because only Wallpaper values are
        // ever passed to it.
        this.onItemClick = (Listener<Wallpaper, Unit>) listener;
    }
}
