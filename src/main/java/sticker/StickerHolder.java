/*
 * The constructor looks up the four child views by id once, so binding code can set them without
 * searching again. If the row layout lacks one of these ids, findViewById returns null and that
 * final field stays null.
 */
package sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

/**
 * One added emoticon pack in the downloads list: image, title, mark and delete button.
 */
public final class StickerHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;
    public final ImageView markView;
    public final ImageView deleteButton;

    public StickerHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imageView);
        titleView = itemView.findViewById(R.id.titleView);
        markView = itemView.findViewById(R.id.markView);
        deleteButton = itemView.findViewById(R.id.deleteButton);
    }
}
