/*
 * Shows one list of Item objects as two kinds of RecyclerView rows: theme preview cards for
 * ThemePageItem entries and native ad rows for everything else. getItemViewType returns a layout
 * resource id as the view type, and onCreateViewHolder compares against that same id to pick which
 * holder to build. onBindViewHolder loads the theme thumbnail with Glide into the card and stores
 * the item in the holder. The holder's click handler reads that stored item, so the listener
 * receives whichever item is currently bound.
 */
package app.promo.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.common.widgets.RatioFrameLayout;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.dataset.PageItem;

import java.util.List;

import viewholder.NativeAdViewHolder;

import app.ui.layout.ExitAppItemBinding;

import functions.Listener;

import clicks.FunctionClickListener;

import kotlin.Unit;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * 退出应用程序适配器，用于展示更多应用程序列表。
 *
 * @param items 数据列表对象
 * @param itemClickListener 点击事件
 */
public final class ExitAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 应用程序视图持有者
     * @param binding 视图绑定对象
     * @param onClick 点击事件
     */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {

        /**
         * Stored for reference only; the click handler installed in the constructor captures the
         * constructor parameter directly.
         */
        public final Listener<ThemePageItem, Unit> onClick;
        public final ExitAppItemBinding binding;
        /**
         * Stays null until the first bind, so a click that arrives before binding is ignored
         * rather than passing null to the listener.
         */
        public ThemePageItem boundItem;
        public static final Factory COMPANION = new Factory();

        public AppViewHolder(@NonNull final ExitAppItemBinding binding,
                             @Nullable final Listener<? super ThemePageItem, Unit> onClick) {
            super(binding.rootView);
            this.binding = binding;
            // Unchecked cast from the wildcard type; it is sound because the listener only ever
            // receives ThemePageItem values.
            this.onClick = (Listener<ThemePageItem, Unit>) onClick;
            // With no listener, no click handler is attached, so the card does not react to taps.
            if (onClick != null) {
                View itemView = this.itemView;
                // The item is read when the click happens, not when the holder is built, so a
                // recycled holder reports its current item.
                itemView.setOnClickListener(new FunctionClickListener((Listener<View, Unit>) it -> {
                    ThemePageItem item = boundItem;
                    if (item != null) {
                        onClick.invoke(item);
                    }
                    return Unit.INSTANCE;
                }));
            }
        }

        public static final class Factory {
        }
    }

    @Nullable
    public final Listener<ThemePageItem, Unit> itemClickListener;
    public final List<Item> items;

    /**
     * 创建视图持有者。
     * @param parent 父视图组
     * @param viewType 视图类型
     * @return 视图持有者对象
     */
    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This works because getItemViewType uses the layout id itself as the view type.
        if (viewType == R.layout.exit_app_apps_item) {
            AppViewHolder.Factory factory = AppViewHolder.COMPANION;
            Listener<ThemePageItem, Unit> listener = this.itemClickListener;
            View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.exit_app_apps_item, parent, false);
            int id = R.id.nameTV;
            // id always names the view being checked, so the exception reports the first missing
            // one; if nameTV exists but previewIV does not, the message names previewIV.
            if ((TextView) ViewBindings.findChildViewById(view, R.id.nameTV) != null) {
                id = R.id.previewIV;
                ImageView previewIV = ViewBindings.findChildViewById(view, R.id.previewIV);
                if (previewIV != null) {
                    // The layout root must be a RatioFrameLayout, or this cast throws
                    // ClassCastException.
                    ExitAppItemBinding binding = new ExitAppItemBinding((RatioFrameLayout) view, previewIV);
                    return new AppViewHolder(binding, listener);
                }
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Every other view type gets an ad holder, matching getItemViewType, which maps all
        // non-ThemePageItem entries to the ad layout.
        return NativeAdViewHolder.Companion.create(parent);
    }

    /**
     * 绑定视图持有者。
     * @param holder 视图持有者
     * @param position 位置
     */
    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        Item item = this.items.get(position);
        // Both holder and item types must match; if the list changed without the adapter being
        // notified, a mismatched pair is left unbound.
        if (holder instanceof AppViewHolder && item instanceof ThemePageItem) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            ThemePageItem themePageItem = (ThemePageItem) item;
            // Set before the image load so the click handler sees the new item even while the
            // thumbnail is still loading.
            appViewHolder.boundItem = themePageItem;
            PageItem pageItem = themePageItem.getPageItem();
            // Corner radius in pixels, taken from a dimension resource and applied through
            // RoundedCorners.
            int convex = appViewHolder.itemView.getResources().getDimensionPixelSize(R.dimen.more_apps_item_corner);
            ((RequestBuilder) ((RequestBuilder)
                        Glide.with(appViewHolder.itemView.getContext()).load(pageItem.getThumbUrl())
                            .placeholder(R.drawable.promotion_theme_placeholder))
                    .transform(new RoundedCorners(convex)))
                    .into(appViewHolder.binding.previewIV);
            return;
        }

        // An entry that is neither ThemePageItem nor NativeAdItem gets an ad holder but nothing is
        // bound to it.
        if (holder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) holder).bind(((NativeAdItem) item).getAd());
        }
    }

    public ExitAppAdapter(@NonNull List<? extends Item> list, @Nullable Listener<?
            super ThemePageItem, Unit> list2) {
        // The list is kept by reference, so later changes to it appear here only after the adapter
        // is notified.
        this.items = (List<Item>)list;
        this.itemClickListener = (Listener<ThemePageItem, Unit>)list2;
    }


    /**
     * 获取元素数量。
     * @return 元素数量
     */
    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    /**
     * 获取指定索引处元素的视图类型。
     * @param position 索引
     * @return 视图类型
     */
    @Override
    public final int getItemViewType(int position) {
        // Any entry that is not a ThemePageItem, not just NativeAdItem, maps to the ad layout.
        return ((Item)this.items.get(position)) instanceof ThemePageItem ?
                R.layout.exit_app_apps_item : R.layout.native_ad_item;
    }

}
