/*
 * Holds the apply-succeeded row's view binding, whose root serves as the row's view; the nested
 * Factory has no members.
 */
package viewholder;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import databinding.ApplySucceedItemBinding;

public final class ApplySucceedViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    @NonNull
    public final ApplySucceedItemBinding binding;

    public ApplySucceedViewHolder(@NonNull ApplySucceedItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Factory {
    }
}
