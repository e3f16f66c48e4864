/*
 * The row is a bare TextView with no children.
 */
package holders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One text face of an emoticon pack.
 */
public final class EmoticonDetailHolder extends RecyclerView.ViewHolder {
    public final TextView textView;

    public EmoticonDetailHolder(View itemView) {
        super(itemView);
        // Throws ClassCastException when the item view is not a TextView.
        textView = (TextView) itemView;
    }
}
