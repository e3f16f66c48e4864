package wallpaper.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.Item;
import com.bralerix.data.model.WallpaperItem;

/**
 * Forwards clicks on a wallpaper item to the adapter.
 */
public final class WallpaperClickListener implements View.OnClickListener {

    @NonNull
    public final ItemAdapter adapter;

    @NonNull
    public final MoreWallpaperViewHolder holder;

    /**
     * Constructs a click listener for a wallpaper item.
     *
     * @param base   The base adapter which might be drawing different items.
     * @param holder The holder of the clicked wallpaper item.
     */
    public WallpaperClickListener(
            @NonNull ItemAdapter base,
            @NonNull MoreWallpaperViewHolder holder
    ) {
        this.adapter = base;
        this.holder = holder;
    }

    @Override
    public final void onClick(View p0) {
        RecyclerView.ViewHolder viewHolder = holder;
        // Looks the item up at click time, because the position can change after binding. It
        // ignores the click if the holder is no longer bound, since the position is then NO_POSITION (-1).
        int position = viewHolder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        Item item = adapter.items.get(position);
        if (item instanceof WallpaperItem) {
            adapter.onWallpaperClicked(((WallpaperItem) item).getWallpaper());
        }
    }
}
