/*
 * Builds the loading row: the factory inflates loading_item, and the holder has no bind step.
 */
package viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory();

    public LoadingViewHolder(@NonNull View view) {
        super(view);
    }

    public static final class Factory {
        public final LoadingViewHolder create(@NonNull ViewGroup parent) {
            // Passing the parent with attachToRoot false gives the view the parent's layout params
            // but leaves attaching it to RecyclerView.
            return new LoadingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.loading_item, parent, false));
        }
    }
}
