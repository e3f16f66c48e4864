/*
 * Builds section title rows whose whole view is a TextView: the factory inflates title_item, and
 * bind writes the item's title into it.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.data.model.TitleItem;
import com.ikeyboard.theme.pink.roses.R;

public final class TitleViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    public TitleViewHolder(@NonNull TextView view) {
        super(view);
    }

    /**
     * A recycled row is reused by overwriting its text, so bind must run for every position shown.
     */
    public final void bind(@NonNull TitleItem item) {
        ((TextView) itemView).setText(item.getTitle());
    }

    public static final class Factory {
        public final TitleViewHolder create(@NonNull ViewGroup parent) {
            // The root of title_item must be a TextView, since both this cast and the one in bind
            // rely on it.
            return new TitleViewHolder((TextView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.title_item, parent, false));
        }
    }
}
