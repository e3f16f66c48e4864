/*
 * Adapts a public, mutable list of stickers. Callers fill items and must notify the adapter
 * themselves. Each cell is inflated from the sticker icon layout, and Glide loads the sticker's
 * preview into the cell's icon view.
 */
package sticker;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.model.Sticker2;
import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The stickers of one group, as a grid of their images.
 */
public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<Sticker2> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract. The icon
        // view is looked up by id at each bind instead of being cached.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_view_sticker2_icons_item, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Sticker2 sticker = items.get(position);
        ImageView image = holder.itemView.findViewById(R.id.icon);
        // A sticker without an image passes null, so only the sticker_bg placeholder colour shows.
        Glide.with(image.getContext()).load(sticker.image != null ? sticker.image.getValidPreview() : null)
                .placeholder(R.color.sticker_bg).into(image);
    }
}
