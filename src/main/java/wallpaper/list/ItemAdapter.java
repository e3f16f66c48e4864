/*
 * Renders a mixed list of Item subclasses in one RecyclerView. getItemViewType maps each item
 * class to a layout resource ID. onCreateViewHolder uses that ID to build the matching holder, and
 * onBindViewHolder fills it when both item and holder have the expected types. The items field is
 * the caller's own list, so changes its owner makes appear after a notify call. Wallpaper rows get
 * a WallpaperClickListener that sends taps back to onWallpaperClicked, which subclasses override.
 */
package wallpaper.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.data.model.ApplySucceedItem;
import com.bralerix.data.model.InternalWallpaperItem;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.WallpaperItem;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.plugin.view.RippleTextView;

import java.util.List;

import databinding.ApplySucceedItemBinding;
import databinding.InternalWallpaperItemBinding;
import viewholder.ApplySucceedViewHolder;
import viewholder.InternalWallpaperViewHolder;
import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.PlaceholderViewHolder;
import viewholder.TitleViewHolder;

/**
 * The common base adapter for data set containing heterogeneous items.
 */
public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @NonNull
    public final List<Item> items;

    /**
     * Constructs the base adapter class for heterogeneous items.
     * The data type contained in passed list indicate exactly
     * what type of view this adapter is going to display.
     * <p>
     * Do notice that this constructor will take a reference of passed list.
     *
     * @param items The list containing data and its type information.
     */
    public ItemAdapter(@NonNull List<? extends Item> items) {
        // Keeps the caller's list itself; the cast only widens its element type to Item for
        // reading.
        this.items = (List<Item>) items;
    }

    /**
     * Throws a NullPointerException here; subclasses that show wallpaper rows override it, as
     * ItemDetailAdapter does.
     */
    public void onWallpaperClicked(@NonNull Wallpaper wallpaper) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Checks run in order and the first match wins, so InternalWallpaperItem is tested before
        // WallpaperItem; any other item uses the placeholder layout.
        Item item = items.get(position);
        if (item instanceof TitleItem) {
            return R.layout.title_item;
        } else if (item instanceof InternalWallpaperItem) {
            return R.layout.internal_wallpaper_item;
        } else if (item instanceof WallpaperItem) {
            return R.layout.more_wallpaper_item;
        } else if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        } else if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        }
        else if (item instanceof ApplySucceedItem) {
            return R.layout.apply_succeed_item;
        }
        return R.layout.ad_placeholder_item;
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // Switches on the layout ID from getItemViewType; an unlisted ID falls back to the
        // placeholder holder.
        switch (viewType) {
            case R.layout.title_item:
                return TitleViewHolder.FACTORY.create(parent);
            case R.layout.internal_wallpaper_item: {
                InternalWallpaperViewHolder.Factory factory = InternalWallpaperViewHolder.FACTORY;
                // Binds the layout by hand: each required child is looked up in turn, and id
                // tracks the one being checked, so the exception names the first missing view.
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.internal_wallpaper_item, parent, false);
                int id = R.id.applyTV;
                RippleTextView applyView = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyTV);
                if (applyView != null) {
                    id = R.id.previewLayout;
                    FrameLayout previewLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.previewLayout);
                    if (previewLayout != null) {
                        id = R.id.wallpaperIV;
                        ImageView wallpaperView = (ImageView) ViewBindings.findChildViewById(view, R.id.wallpaperIV);
                        if (wallpaperView != null) {
                            InternalWallpaperItemBinding binding = new InternalWallpaperItemBinding(
                                    (RelativeLayout) view, applyView, previewLayout, wallpaperView);
                            return new InternalWallpaperViewHolder(binding);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case R.layout.more_wallpaper_item: {
                MoreWallpaperViewHolder holder = MoreWallpaperViewHolder.FACTORY.create(parent);
                // The listener reads the holder's position when clicked, so one listener per
                // holder stays correct as rows move or are recycled.
                holder.itemView.setOnClickListener(new WallpaperClickListener(ItemAdapter.this, holder));
                return holder;
            }
            case R.layout.native_ad_item:
                return NativeAdViewHolder.FACTORY.create(parent);
            case R.layout.loading_item:
                return LoadingViewHolder.FACTORY.create(parent);
            case R.layout.apply_succeed_item: {
                ApplySucceedViewHolder.Factory factory = ApplySucceedViewHolder.FACTORY;
                View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.apply_succeed_item, parent, false);
                int id = R.id.okTV;
                AppCompatTextView okView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.okTV);
                if (okView != null) {
                    id = R.id.resultIV;
                    // resultIV and resultTV are only checked for presence; the binding keeps just
                    // the root and okTV.
                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.resultIV) != null) {
                        id = R.id.resultTV;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.resultTV) != null) {
                            ApplySucceedItemBinding binding = new ApplySucceedItemBinding((LinearLayout) view, okView);
                            return new ApplySucceedViewHolder(binding);
                        }
                    }
                }
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                return PlaceholderViewHolder.FACTORY.create(parent);

        }

    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Item item = items.get(position);
        // Binds only matching item and holder pairs; internal wallpaper, loading and placeholder
        // rows get nothing here, and a mismatch leaves the holder as created.
        if (item instanceof TitleItem && holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).bind((TitleItem) item);
        } else if (item instanceof WallpaperItem && holder instanceof MoreWallpaperViewHolder) {
            ((MoreWallpaperViewHolder) holder).bind(((WallpaperItem) item).getWallpaper());
        } else if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
        else if (holder instanceof ApplySucceedViewHolder &&
                item instanceof ApplySucceedItem) {
            ApplySucceedViewHolder succeedHolder = (ApplySucceedViewHolder) holder;
            ApplySucceedItem succeedItem = (ApplySucceedItem) item;
            // Each bind replaces the OK button's click listener with one built from this row's
            // item, so a recycled holder acts for its current item.
            succeedHolder.binding.okTV.setOnClickListener(new com.google.android.exoplayer2.ui.g_2(succeedItem, 5));
        }
    }
}
