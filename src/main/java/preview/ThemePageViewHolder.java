/*
 * Keeps the binding and a click listener for the adapter to wire up, and the card's view is the
 * binding's root. The listener takes a ThemePageItem or a supertype and returns Unit. The empty
 * Companion adds nothing.
 */
package preview;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.ThemePageItem;

import databinding.MoreAppsItemNoTitleBinding;
import functions.Listener;
import kotlin.Unit;

/**
 * Theme card of the theme list; a tap on the preview hands the card's item to clickListener.
 */
public final class ThemePageViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public final MoreAppsItemNoTitleBinding binding;
    public final Listener<? super ThemePageItem, Unit> clickListener;

    public ThemePageViewHolder(MoreAppsItemNoTitleBinding binding, Listener<? super ThemePageItem, Unit> clickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.clickListener = clickListener;
    }
}
