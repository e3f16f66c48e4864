/*
 * Builds the ad placeholder row: the factory inflates ad_placeholder_item into a holder that
 * carries no data and has no bind step.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    public PlaceholderViewHolder(@NonNull View view) {
        super(view);
    }

    public static final class Factory {
        public final PlaceholderViewHolder create(@NonNull ViewGroup parent) {
            // The parent supplies layout params, while attachToRoot false leaves adding the view
            // to RecyclerView.
            return new PlaceholderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_placeholder_item, parent, false));
        }
    }
}
