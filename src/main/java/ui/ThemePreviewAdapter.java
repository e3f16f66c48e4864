/*
 * Feeds a RecyclerView from a list of items, using a layout resource ID chosen from each item's
 * class as the view type, and the same ID in onCreateViewHolder to build the matching holder.
 * getItemViewType maps preview, title, loading, native ad and theme page items to their layouts,
 * and anything else to the ad placeholder layout. onCreateViewHolder either delegates to holder
 * factories or inflates and checks the required child views. onBindViewHolder pairs holder and
 * item classes to fill in keyboard previews, titles, thumbnails and ads. Theme page holders get an
 * ItemClickLambda that passes a clicked item on to itemClickListener when one is set.
 */
package ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import clicks.HolderClickListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bralerix.widget.RatioImageView;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.data.model.Item;
import com.bralerix.data.model.LoadingItem;
import com.bralerix.data.model.NativeAdItem;
import com.bralerix.data.model.ThemePageItem;
import com.bralerix.data.model.TitleItem;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.keyboard.PreviewItem;
import com.bralerix.plugin.keyboard.KeyboardView;
import com.bralerix.plugin.view.KeyboardPreviewView;
import com.bralerix.plugin.view.RippleTextView;
import com.bralerix.widget.RatioCardView;

import kotlin.Unit;

import databinding.MoreAppsItemNoTitleBinding;
import databinding.PreviewKeyboardItemBinding;

import functions.Listener;

import viewholder.LoadingViewHolder;
import viewholder.NativeAdViewHolder;
import viewholder.PlaceholderViewHolder;
import viewholder.TitleViewHolder;

import runtime.LambdaBase;

import app.ui.listeners.ActionClickListener;

import preview.PreviewKeyboardViewHolder;
import preview.ThemePageViewHolder;

import java.util.ArrayList;
import java.util.Objects;

public final class ThemePreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Optional; while it is null, theme page items passed to ItemClickLambda are dropped.
     */
    public Listener<? super ThemePageItem, Unit> itemClickListener;
    /**
     * Read by getItemCount, getItemViewType and onBindViewHolder; the class of each entry decides
     * its layout and holder.
     */
    public final ArrayList<Item> items = new ArrayList<>();

    /**
     * The view type is a layout ID from getItemViewType; an unmatched ID falls through to the
     * placeholder holder, which matches the default branch there.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (i == R.layout.ad_placeholder_item) {
            return PlaceholderViewHolder.FACTORY.create(viewGroup);
        }
        if (i == R.layout.loading_item) {
            return LoadingViewHolder.FACTORY.create(viewGroup);
        }
        if (i == R.layout.native_ad_item) {
            return NativeAdViewHolder.FACTORY.create(viewGroup);
        }
        if (i == R.layout.title_item) {
            return TitleViewHolder.FACTORY.create(viewGroup);
        }
        if (i == R.layout.more_apps_item_no_title) {
            ThemePageViewHolder.Companion companion = ThemePageViewHolder.Companion;
            ItemClickLambda itemClickLambda = new ItemClickLambda();
            // Inflated without attaching to the parent, because RecyclerView attaches item views
            // itself; the root must be a RatioCardView, as the cast below assumes.
            View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.more_apps_item_no_title, viewGroup, false);
            RatioImageView previewIV = (RatioImageView) ViewBindings.findChildViewById(view, R.id.previewIV);
            // A layout without previewIV fails at once with the resource name of the missing ID,
            // instead of building a binding around a null view.
            if (previewIV == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(view.getResources().getResourceName(R.id.previewIV)));
            }
            RatioCardView ratioCardView = (RatioCardView) view;
            return new ThemePageViewHolder(new MoreAppsItemNoTitleBinding(ratioCardView, previewIV), itemClickLambda);
        } else if (i != R.layout.preview_keyboard_item) {
            return PlaceholderViewHolder.FACTORY.create(viewGroup);
        } else {
            PreviewKeyboardViewHolder.Companion companion = PreviewKeyboardViewHolder.Companion;
            View view = android.view.LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.preview_keyboard_item, viewGroup, false);
            // Tracks which required child view is being looked up, for the error message
            int missingId = R.id.KeyboardContainer;
            KeyboardPreviewView keyboardContainer = (KeyboardPreviewView) ViewBindings.findChildViewById(view,
                    R.id.KeyboardContainer);
            if (keyboardContainer != null) {
                missingId = R.id.applyV;
                RippleTextView applyV = (RippleTextView) ViewBindings.findChildViewById(view, R.id.applyV);
                if (applyV != null) {
                    missingId = R.id.keyPopupTV;
                    // keyPopupTV, keyboardBackgroundIV, keyboardView, moreOptionIV and stickerIV
                    // are only checked for presence; the binding keeps just the root,
                    // keyboardContainer, applyV and stripeView.
                    if ((TextView) ViewBindings.findChildViewById(view, R.id.keyPopupTV) != null) {
                        missingId = R.id.keyboardBackgroundIV;
                        if ((ImageView) ViewBindings.findChildViewById(view, R.id.keyboardBackgroundIV) != null) {
                            missingId = R.id.keyboardView;
                            if ((KeyboardView) ViewBindings.findChildViewById(view, R.id.keyboardView) != null) {
                                missingId = R.id.moreOptionIV;
                                if ((ImageView) ViewBindings.findChildViewById(view, R.id.moreOptionIV) != null) {
                                    ConstraintLayout layout = (ConstraintLayout) view;
                                    if ((ImageView) ViewBindings.findChildViewById(view, R.id.stickerIV) != null) {
                                        FrameLayout stripeView = (FrameLayout) ViewBindings.findChildViewById(view,
                                                R.id.stripeView);
                                        if (stripeView != null) {
                                            return new PreviewKeyboardViewHolder(
                                                    new PreviewKeyboardItemBinding(layout, keyboardContainer, applyV,
                                                            stripeView));
                                        }
                                        // Reached when stickerIV exists but stripeView does not.
                                        missingId = R.id.stripeView;
                                    } else {
                                        missingId = R.id.stickerIV;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(view.getResources().getResourceName(missingId)));
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // The holder class is checked again against the item class; a mismatched pair, such as a
        // placeholder holder or a LoadingItem, binds nothing.
        Item item = this.items.get(i);
        if (viewHolder instanceof PreviewKeyboardViewHolder && item instanceof PreviewItem) {
            PreviewKeyboardViewHolder previewHolder = (PreviewKeyboardViewHolder) viewHolder;
            PreviewItem previewItem = (PreviewItem) item;
            // Receives a Boolean and returns Unit.INSTANCE while holding no state; the container
            // and applyV click listeners share one instance of it.
            final class ChangedLambda extends LambdaBase implements Listener {
                public final Object invoke(Object obj) {
                    ((Boolean) obj).booleanValue();
                    Objects.requireNonNull(ThemePreviewAdapter.this);
                    return Unit.INSTANCE;
                }

                public ChangedLambda() {
                    super(1);
                }
            }
            ChangedLambda changedLambda = new ChangedLambda();
            if (previewItem != null) {
                // The package name is set before refresh is called, and both the container and
                // applyV send their clicks to the same ChangedLambda.
                previewHolder.binding.keyboardContainer.set(previewItem.getPackageName());
                previewHolder.binding.keyboardContainer.setOnClickListener(new ActionClickListener(changedLambda, 9));
                previewHolder.binding.applyV.setOnClickListener(
                        new com.google.android.exoplayer2.ui.j_2(changedLambda, 4));
                previewHolder.binding.keyboardContainer.refresh();
            }
        } else if (viewHolder instanceof TitleViewHolder && item instanceof TitleItem) {
            ((TitleViewHolder) viewHolder).bind((TitleItem) item);
        } else if (viewHolder instanceof ThemePageViewHolder && item instanceof ThemePageItem) {
            ThemePageItem themePageItem = (ThemePageItem) item;
            Intrinsics.checkNotNullParameter(themePageItem, "data");
            PageItem pageItem = themePageItem.getPageItem();
            String thumbUrlGif = pageItem.getThumbUrlGif();
            // A GIF thumbnail is preferred: e.g. a thumbUrlGif of "a.gif" is loaded, while a null
            // or empty thumbUrlGif falls back to thumbUrl.
            boolean noGif = true;
            if (!(thumbUrlGif == null || thumbUrlGif.length() == 0)) {
                noGif = false;
            }
            String thumbUrl = !noGif ? pageItem.getThumbUrlGif() : pageItem.getThumbUrl();
            // Glide shows the placeholder drawable until the image arrives; loading into the same
            // previewIV on a new bind replaces the request left from the holder's earlier item.
            RequestBuilder request = (RequestBuilder) Glide.with(((ThemePageViewHolder) viewHolder).itemView.getContext())
                    .load(thumbUrl).placeholder(R.drawable.promotion_theme_placeholder);
            request.into(((ThemePageViewHolder) viewHolder).binding.previewIV);
            ((ThemePageViewHolder) viewHolder).binding.previewIV
                    .setOnClickListener(new HolderClickListener((ThemePageViewHolder) viewHolder, themePageItem, 2));
        } else if (viewHolder instanceof NativeAdViewHolder && item instanceof NativeAdItem) {
            ((NativeAdViewHolder) viewHolder).bind(((NativeAdItem) item).getAd());
        }
    }

    /**
     * The returned layout ID is what onCreateViewHolder compares against; the first matching
     * instanceof check decides the type, and items of any other class get ad_placeholder_item.
     */
    public int getItemViewType(int i) {
        Item item = this.items.get(i);
        if (item instanceof PreviewItem) {
            return R.layout.preview_keyboard_item;
        }
        if (item instanceof TitleItem) {
            return R.layout.title_item;
        }
        if (item instanceof LoadingItem) {
            return R.layout.loading_item;
        }
        if (item instanceof NativeAdItem) {
            return R.layout.native_ad_item;
        }
        return item instanceof ThemePageItem ? R.layout.more_apps_item_no_title : R.layout.ad_placeholder_item;
    }

    /**
     * Passed to each ThemePageViewHolder; it reads itemClickListener at call time, so a listener
     * set after the holder was created is still used.
     */
    final class ItemClickLambda extends LambdaBase implements Listener {
        public final Object invoke(Object obj) {
            ThemePageItem themePageItem = (ThemePageItem) obj;
            Intrinsics.checkNotNullParameter(themePageItem, "it");
            Listener<? super ThemePageItem, Unit> listener = ThemePreviewAdapter.this.itemClickListener;
            if (listener != null) {
                listener.invoke(themePageItem);
            }
            return Unit.INSTANCE;
        }

        public ItemClickLambda() {
            super(1);
        }
    }
}
