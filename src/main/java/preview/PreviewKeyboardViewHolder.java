/*
 * Holds the inflated binding so an adapter can fill its views; the item view is the binding's
 * root. The empty Companion adds no behaviour.
 */
package preview;

import androidx.recyclerview.widget.RecyclerView;

import databinding.PreviewKeyboardItemBinding;

/**
 * Row of the theme list that shows this app's keyboard preview with its apply button.
 */
public final class PreviewKeyboardViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public final PreviewKeyboardItemBinding binding;

    public PreviewKeyboardViewHolder(PreviewKeyboardItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
