/*
 * Holds one wallpaper thumbnail cell. The nested factory inflates the layout, checks that
 * previewIV exists and wraps it in a binding, throwing a NullPointerException that names the view
 * if it is missing. bind loads the wallpaper's thumbnail URL into it with Glide, showing the
 * placeholder color until the image arrives. FACTORY is one shared instance, used by ItemAdapter.
 */
package wallpaper.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bralerix.widget.RatioImageView;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.data.model.wallpaper.Wallpaper;

import app.ui.layout.CardRatioImageBinding;

public final class MoreWallpaperViewHolder extends RecyclerView.ViewHolder {

    @NonNull
    public final CardRatioImageBinding binding;

    public static final MoreWallpaperFactory FACTORY = new MoreWallpaperFactory();

    public MoreWallpaperViewHolder(@NonNull CardRatioImageBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public final void bind(@NonNull Wallpaper wallpaper) {
        // Loading into the same image view replaces Glide's earlier request for it, so a recycled
        // holder shows its new wallpaper and not the old one.
        Glide.with(itemView.getContext())
                .load(wallpaper.getThumbUrl())
                .placeholder(R.color.wallpaper_feed_placeholder)
                .into(binding.ratioImage);
    }

    public static final class MoreWallpaperFactory {
        public final MoreWallpaperViewHolder create(@NonNull ViewGroup parent) {
            Context context = parent.getContext();

            View inflate = LayoutInflater.from(context).inflate(R.layout.more_wallpaper_item, parent, false);
            int i = R.id.previewIV;
            RatioImageView ratioImageView = (RatioImageView) ViewBindings.findChildViewById(inflate, R.id.previewIV);
            if (ratioImageView != null) {
                CardRatioImageBinding binding = new CardRatioImageBinding((CardView) inflate, ratioImageView);
                return new MoreWallpaperViewHolder(binding);
            }
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }
}
