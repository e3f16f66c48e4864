/*
 * Resolves the thumbnail, title and button once when the holder is created, so adapters only set
 * values on these fields for each row.
 */
package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

/**
 * One emoticon pack in the store list: thumbnail, title and Add button.
 */
public final class StickerHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final TextView titleText;
    /**
     * Typed as TextView, so its label is set as text; a Button fits too, being a TextView
     * subclass.
     */
    public final TextView actionButton;

    public StickerHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.thumbnail);
        titleText = itemView.findViewById(R.id.titleText);
        actionButton = itemView.findViewById(R.id.actionButton);
    }
}
