/*
 * Keeps the row's binding, whose root becomes the holder's item view, so an adapter binds through
 * its fields.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.layout.TitleItemBinding;

/**
 * The title row (chat time and title) of the try-out chat list.
 */
public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public final TitleItemBinding binding;

    public TitleViewHolder(TitleItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
