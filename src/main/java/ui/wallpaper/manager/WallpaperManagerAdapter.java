/*
 * RecyclerView adapter that shows each WallpaperManagerItem as a card with a thumbnail and a
 * delete icon. Each new holder gets a WallpaperRemovedHandler bound to this adapter. Each bind
 * sets the delete icon's visibility from the item's flag and attaches fresh listeners, one for
 * delete and one for opening the item.
 */
package ui.wallpaper.manager;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bralerix.widget.RatioImageView;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperManagerItem;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import app.ui.layout.ManagerWallpaperItemBinding;

public class WallpaperManagerAdapter extends RecyclerView.Adapter {
    /**
     * Backing list read by position. getItemCount and onBindViewHolder both rely on it.
     */
    public final ArrayList<WallpaperManagerItem> items = new ArrayList<>();

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        WallpaperViewHolder.Companion companion = WallpaperViewHolder.companion;
        // The handler later casts this adapter to the fragment's subclass, so delete only works
        // when the adapter is that subclass.
        WallpaperRemovedHandler wallpaperRemovedHandler = new WallpaperRemovedHandler(this);
        View itemView = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.manager_wallpaper_item, viewGroup, false);
        // Holds the ID being looked up, so the exception names the first missing view.
        int missingId = R.id.ivDelete;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(itemView, R.id.ivDelete);
        if (appCompatImageView != null) {
            missingId = R.id.previewIV;
            RatioImageView ratioImageView = (RatioImageView) ViewBindings.findChildViewById(itemView, R.id.previewIV);
            if (ratioImageView != null) {
                return new WallpaperViewHolder(new ManagerWallpaperItemBinding((CardView) itemView, appCompatImageView, ratioImageView), wallpaperRemovedHandler);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(itemView.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        Intrinsics.checkNotNullParameter(wallpaperViewHolder, "holder");
        // Position must be within the list; get throws for an out-of-range index.
        WallpaperManagerItem wallpaperManagerItem = this.items.get(position);
        Intrinsics.checkNotNullParameter(wallpaperManagerItem, "item");
        Wallpaper wallpaper = wallpaperManagerItem.getWallpaper();
        ((RequestBuilder) Glide.with(wallpaperViewHolder.itemView.getContext()).load(wallpaper.getThumbUrl()).placeholder(R.color.wallpaper_feed_placeholder)).into(wallpaperViewHolder.binding.previewIV);
        View deleteView = wallpaperViewHolder.binding.ivDelete;
        Intrinsics.checkNotNullExpressionValue(deleteView, "binding.ivDelete");
        // The delete icon shows only in delete mode.
        deleteView.setVisibility(wallpaperManagerItem.getHasDelete() ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind because holders are recycled. Without this, a
        // reused holder would act on the wallpaper it showed before.
        wallpaperViewHolder.binding.ivDelete.setOnClickListener(new WallpaperDeleteClickListener(wallpaperViewHolder, wallpaper));
        // Kind 0 selects the wallpaper-detail branch of ItemClickListener, with this adapter as
        // target.
        wallpaperViewHolder.itemView.setOnClickListener(new ItemClickListener(this, wallpaperManagerItem, 0));
    }
}
