/*
 * Keeps the row's binding so an adapter can reach its views; the holder's item view is the
 * binding's root.
 */
package holder;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.layout.AdItemBinding;

/**
 * The native-ad row of the try-out chat list.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final AdItemBinding binding;

    public AdViewHolder(AdItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
