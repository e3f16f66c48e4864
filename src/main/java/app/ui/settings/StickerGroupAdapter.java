/*
 * Lists sticker groups from the store and shows, per row, whether a group is already added. items
 * holds the rows in load order and addedKeys holds the keys of added groups; both are changed
 * under lock and each change triggers a full refresh. Binding checks a group's key against
 * addedKeys to pick a check or plus icon and hands that state to the row's holder, whose clicks
 * open or add the group through the BaseStickerFragment listener.
 */
package app.ui.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.model.Sticker2;
import com.bralerix.widget.AutoMoreRecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import app.theme.callback.StickerItemListener;
import app.ui.RoundedTransformation;
import appcontext.AppContextHolder;
import uiutil.BitmapUtils;
import util.TextUtils2;

public class StickerGroupAdapter extends AutoMoreRecyclerView.LoadMoreAdapter<RecyclerView.ViewHolder> {
    /**
     * Row holder that keeps the bound group, its added state and the listener, so clicks act on
     * whatever onBindViewHolder2 last bound.
     */
    public static final class StickerGroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public Sticker2.StickerGroup group;
        public boolean added;
        public StickerItemListener listener;
        public AppCompatTextView titleView;
        public AppCompatImageView iconView;
        public AppCompatImageView lockView;

        @Override
        public final void onClick(View view) {
            // A row tap opens the group's detail with its added state; the lock icon only acts on
            // groups not yet added.
            if (view == itemView) {
                if (listener != null) {
                    // The listener must be a BaseStickerFragment, as it is cast to one.
                    StickerItemListener itemListener = listener;
                    Sticker2.StickerGroup stickergroup = group;
                    boolean flag = added;
                    ((BaseStickerFragment) itemListener).openGroupDetail(stickergroup, flag);
                }
            } else if (view == lockView && !added && listener != null) {
                StickerItemListener itemListener = listener;
                Sticker2.StickerGroup stickergroup1 = group;
                BaseStickerFragment basestickerfragment = (BaseStickerFragment) itemListener;
                // A lockable group is unlocked and added with true only when the fragment's
                // context is a FragmentActivity, otherwise the tap does nothing; a group without a
                // lock is added with false.
                if (stickergroup1.needLock()) {
                    if (basestickerfragment.getContext() instanceof FragmentActivity) {
                        stickergroup1.locked = false;
                        Context context = AppContextHolder.getInstance().getContext();
                        if (context != null) {
                            // The unlock is saved under the group key as false in mode 0
                            // (MODE_PRIVATE); apply writes it asynchronously.
                            SharedPreferences.Editor editor = context.getSharedPreferences("sticker2_store_base_shared_pref", 0).edit();
                            editor.putBoolean(String.valueOf(stickergroup1.key), false);
                            editor.apply();
                        }
                        if (basestickerfragment.recyclerView.getAdapter() != null) {
                            // Refreshes the fragment's list so the unlocked state shows before the
                            // group is added.
                            basestickerfragment.recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        basestickerfragment.addStickerGroup(stickergroup1, true);
                        return;
                    }
                } else {
                    basestickerfragment.addStickerGroup(stickergroup1, false);
                }
            }
        }

        public StickerGroupViewHolder(View view) {
            super(view);
            // Title and icon ids come from the androidx.media R class and the lock icon id from
            // the app's R; the row layout must contain all three.
            titleView = (AppCompatTextView) view.findViewById(androidx.media.R.id.title);
            iconView = (AppCompatImageView) view.findViewById(androidx.media.R.id.icon);
            lockView = (AppCompatImageView) view.findViewById(R.id.icon1);
        }
    }


    /**
     * Guards items and addedKeys; change notifications are sent outside it except in addAll.
     */
    public final Object lock = new Object();
    public ArrayList items;
    public HashSet addedKeys;
    public StickerItemListener listener;
    /**
     * Default sticker drawable tinted once, in the constructor, with the secondary text color.
     */
    public Drawable placeholderIcon;

    public StickerGroupAdapter(@NonNull Context context, @NonNull StickerItemListener itemListener) {
        items = new ArrayList();
        listener = itemListener;
        addedKeys = new HashSet();
        placeholderIcon = BitmapUtils.getTintedDrawable(context, R.drawable.keyboard_sticker_default, ContextCompat.getColor(context, R.color.text_color_secondary));
    }

    /**
     * Replaces the whole added set, e.g. saved groups with keys a and b leave addedKeys exactly
     * {a, b} whatever it held before.
     */
    public final void updateAddedKeys(List<Sticker2.StickerGroup> list) {
        synchronized (lock) {
            addedKeys.clear();
            for (Sticker2.StickerGroup stickergroup : list) {
                addedKeys.add(stickergroup.key);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount2() {
        return items.size();
    }

    @Override
    public void onBindViewHolder2(RecyclerView.ViewHolder viewholder, int i) {
        if (viewholder instanceof StickerGroupViewHolder) {
            Sticker2.StickerGroup stickergroup = (Sticker2.StickerGroup) items.get(i);
            StickerGroupViewHolder stickergroupviewholder = (StickerGroupViewHolder) viewholder;
            StickerItemListener itemListener = listener;
            // The added state is read at bind time, so a change to addedKeys shows only after a
            // refresh.
            boolean flag = addedKeys.contains(stickergroup.key);
            stickergroupviewholder.listener = itemListener;
            stickergroupviewholder.group = stickergroup;
            stickergroupviewholder.added = flag;
            stickergroupviewholder.titleView.setText(stickergroup.name);
            Drawable drawable;
            int color;
            // Added groups get a check tinted with the disabled text color and others a plus
            // tinted with the accent color; wrapping lets the tint apply to the drawable.
            if (flag) {
                stickergroupviewholder.lockView.setImageResource(R.drawable.ic_generic_check);
                drawable = DrawableCompat.wrap(stickergroupviewholder.lockView.getDrawable());
                color = ContextCompat.getColor(stickergroupviewholder.itemView.getContext(), R.color.text_color_disabled);
            } else {
                stickergroupviewholder.lockView.setImageResource(R.drawable.ic_generic_plus_circle_dark);
                drawable = DrawableCompat.wrap(stickergroupviewholder.lockView.getDrawable());
                color = stickergroupviewholder.lockView.getContext().getResources().getColor(R.color.accent_color);
            }
            DrawableCompat.setTint(drawable, color);
            stickergroupviewholder.lockView.setImageDrawable(drawable);
            stickergroupviewholder.lockView.setOnClickListener(stickergroupviewholder);
            // Icons are center-cropped, then rounded by 4dp, with the default background color
            // while loading and on error.
            Glide.with(stickergroupviewholder.iconView.getContext()).load(stickergroup.icon)
                    .apply((new RequestOptions()).placeholder(R.color.item_default_background)
                            .error(R.color.item_default_background)
                            .autoClone()
                            .transform(new Transformation[]{
                                    new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new RoundedTransformation(TextUtils2.dpToPx(stickergroupviewholder.iconView.getContext(), 4.0F))}
                            ))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .into(stickergroupviewholder.iconView);
            // The row and the lock icon both report to the same holder, which tells them apart by
            // the clicked view.
            stickergroupviewholder.itemView.setOnClickListener(stickergroupviewholder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder2(LayoutInflater layoutinflater, ViewGroup viewgroup, int i) {
        return new StickerGroupViewHolder(layoutinflater.inflate(R.layout.item_view_sticker2_store, viewgroup, false));
    }

    /**
     * Appends in order; reloading page 1 relies on clearGroups running first.
     */
    public final void addAll(Collection<Sticker2.StickerGroup> collection) {
        synchronized (lock) {
            items.addAll(collection);
            notifyDataSetChanged();
        }
    }

    /**
     * Only marks the key as added; items is unchanged, so a group not already listed gets no row.
     */
    public void addGroup(Sticker2.StickerGroup stickergroup) {
        synchronized (lock) {
            addedKeys.add(stickergroup.key);
        }
        notifyDataSetChanged();
    }

    public final void clearGroups() {
        synchronized (lock) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Unmarks the key; the row stays and shows the plus icon again on refresh.
     */
    public final void removeGroup(Sticker2.StickerGroup stickergroup) {
        synchronized (lock) {
            addedKeys.remove(stickergroup.key);
        }
        notifyDataSetChanged();
    }
}
