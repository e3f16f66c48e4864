/*
 * Binds sticker-store rows. Each row shows the group name, a GIF marker for GIF groups, an add
 * button whose text reflects whether the group is added or locked, and a horizontal strip of four
 * preview slots. Tapping the row, the button or a loaded preview calls openGroup, which logs taps
 * on locked groups and opens the detail screen through the listener cast to BaseStickerFragment.
 * Preview taps reach the holder through ItemClickBridge and ItemActionBridge. Row data comes from
 * the base class's items, addedKeys, listener and placeholderIcon.
 */
package app.ui.settings;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import app.analytics.EventLogger;
import com.bralerix.model.Sticker2.StickerGroup;

import app.theme.callback.StickerItemListener;
import util.TextUtils2;

public final class StickerStoreAdapter extends StickerGroupAdapter {
    @Override
    public final void onBindViewHolder2(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StoreViewHolder) {
            // The added state is looked up by group key in addedKeys instead of being read from
            // the group.
            StickerGroup group = (StickerGroup) items.get(position);
            boolean added = addedKeys.contains(group.key);
            StoreViewHolder storeHolder = (StoreViewHolder) holder;
            StickerItemListener listener = this.listener;
            Drawable backgroundDrawable = this.placeholderIcon;
            // The holder keeps the listener, group and added flag for its click handling; they are
            // reset on every bind because holders are recycled.
            storeHolder.listener = listener;
            storeHolder.group = group;
            storeHolder.added = added;
            storeHolder.titleView.setText(group.name);
            // GIF groups get the GIF icon left of the title with 5 dp padding. Other groups clear
            // both, since a recycled holder may still carry them.
            if (group.isGifType()) {
                storeHolder.titleView
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_gifsticker, 0, 0, 0);
                storeHolder.titleView.setCompoundDrawablePadding(TextUtils2.dpToPx(storeHolder.itemView
                        .getContext(), 5.0F));
            } else {
                storeHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                storeHolder.titleView.setCompoundDrawablePadding(0);
            }

            if (added) {
                storeHolder.addButton.setText("Added");
                storeHolder.addButton.setBackgroundResource(R.drawable.sticker2_store_added_btn_bg);
            } else {
                // A group that is not added shows the unlock title when locked and "Add"
                // otherwise; both use the add background.
                if (group.needLock()) {
                    storeHolder.addButton.setText(R.string.sticker2_action_unlock_title);
                } else {
                    storeHolder.addButton.setText("Add");
                }
                Resources resources = storeHolder.addButton.getContext().getResources();
                Drawable bg = resources.getDrawable(R.drawable.sticker2_store_add_btn_bg);
                storeHolder.addButton.setBackgroundDrawable(bg);
            }
            // The button and the row share the holder as their listener; its onClick acts only for
            // these two views.
            storeHolder.addButton.setOnClickListener(storeHolder);

            if (storeHolder.iconsRecycler != null) {
                // A new icons adapter and layout manager are set on each bind.
                IconsAdapter iconsAdapter = new IconsAdapter(group,
                        backgroundDrawable, new ItemActionBridge(storeHolder));
                RecyclerView.LayoutManager lm = new LinearLayoutManager(storeHolder.addButton.getContext(),
                        LinearLayoutManager.HORIZONTAL, false);
                storeHolder.iconsRecycler.setLayoutManager(lm);
                storeHolder.iconsRecycler.setAdapter(iconsAdapter);
            }
            storeHolder.itemView.setOnClickListener(storeHolder);
        }
    }

    @Override
    public final int getLoadMoreLayout() {
        return R.layout.sticker2_store_optimized_load_more_progress;
    }

    @Override
    public final int getContentViewType(int position) {
        // Every content row uses this one view type.
        return 285212672;
    }

    public StickerStoreAdapter(@NonNull Context context, @NonNull StickerItemListener listener) {
        super(context, listener);
    }

    /**
     * Holder for one preview icon; its root view takes the click.
     */
    public static final class IconViewHolder extends RecyclerView.ViewHolder {
        public AppCompatImageView iconImage;
        public View rootView;
        public static final int ITEM_TYPE = 0;

        public IconViewHolder(View view) {
            super(view);
            rootView = view;
            iconImage = view.findViewById(androidx.media.R.id.icon);
        }
    }

    /**
     * Interface with no methods; ItemClickBridge casts it to ItemActionBridge to reach the row
     * holder.
     */
    public interface GroupActionListener {
    }

    public static final class StoreViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public AppCompatTextView titleView;
        public AppCompatTextView addButton;
        public RecyclerView iconsRecycler;
        public StickerItemListener listener;
        public StickerGroup group;
        public boolean added;

        public StoreViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(androidx.media.R.id.title);
            this.addButton = itemView.findViewById(com.ikeyboard.theme.pink.roses.R.id.add);
            this.iconsRecycler = itemView.findViewById(R.id.icons_recyclerview);
        }

        @Override
        public final void onClick(View v) {
            if (v == this.itemView || v == this.addButton) {
                this.openGroup();
            }
        }

        /**
         * Nothing happens until a listener is bound. Locked groups log a click before the detail
         * screen opens.
         */
        public final void openGroup() {
            if (this.listener != null) {
                if (this.group.needLock()) {
                    EventLogger.logEvent("sticker_store_optimized_adapter", "click_locked_item", "click", null);
                }
                ((BaseStickerFragment) this.listener).openGroupDetail(this.group, this.added);
            }
        }

        public static final int VIEW_TYPE = 0;
    }

    /**
     * Preview strip with four fixed slots. Slot n loads the nth sticker's preview and gets a click
     * listener only when that sticker exists and has a valid preview.
     */
    public static final class IconsAdapter extends RecyclerView.Adapter {
        public IconsAdapter(StickerGroup group, Drawable placeholder, GroupActionListener listener) {
            this.group = group;
            this.listener = listener;
        }

        @Override
        public final int getItemCount() {
            // Fixed count: for a group with fewer stickers, the extra slots load nothing.
            return 4;
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof IconViewHolder) {
                String previewUrl = null;
                if (group.stickers != null && group.stickers.size() > position) {
                    previewUrl = group.stickers.get(position).image.getValidPreview();
                }

                if (previewUrl != null) {
                    IconViewHolder viewHolder = (IconViewHolder) holder;
                    StickerStoreAdapter.GroupActionListener listener = this.listener;
                    viewHolder.rootView.setOnClickListener(new ItemClickBridge(listener));
                    // The preview is circle-cropped and centred, and the sticker background colour
                    // shows while it loads and when loading fails.
                    com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                            .optionalCircleCrop()
                            .placeholder(R.color.sticker_bg)
                            .centerInside()
                            .error(R.color.sticker_bg);
                    // Glide is bound to the image view's context, so the request follows that
                    // context's lifecycle.
                    Glide.with(viewHolder.iconImage.getContext())
                            .load(previewUrl)
                            .apply(options)
                            .into(viewHolder.iconImage);
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            int viewType2 = IconViewHolder.ITEM_TYPE;
            // Every slot is inflated from the same item layout, whatever the view type.
            IconViewHolder holder = new IconViewHolder(inflater.inflate(R.layout.item_view_sticker2_icons_item, parent, false));
            return holder;
        }

        public StickerGroup group;
        public GroupActionListener listener;
    }

    @Override
    public final void addGroup(StickerGroup group) {
        super.addGroup(group);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder2(LayoutInflater inflater, ViewGroup parent, int viewType) {
        int viewType2 = StoreViewHolder.VIEW_TYPE;
        // Each store row is inflated from the popular-list layout, whatever the view type.
        return new StoreViewHolder(inflater.inflate(R.layout.item_view_sticker2_list_popular, parent, false));
    }
}
