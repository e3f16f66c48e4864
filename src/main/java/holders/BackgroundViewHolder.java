/*
 * Finds all five views once, at construction. Cells and headers share this one type, so whichever
 * views the inflated layout lacks are left null by findViewById, and code that binds a row must
 * check which views it has before touching them.
 */
package holders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

/**
 * One cell of the DIY background grid: the picture, its "new" badge, the selected mark and the
 * download progress; a header row only has its title.
 */
public final class BackgroundViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View newBadge;
    public final View selectedMark;
    public final ProgressBar progress;
    public final TextView title;

    public BackgroundViewHolder(View itemView) {
        super(itemView);
        image = itemView.findViewById(R.id.iv_custom_background);
        newBadge = itemView.findViewById(R.id.iv_custom_background_new);
        selectedMark = itemView.findViewById(R.id.iv_custom_background_selected);
        progress = itemView.findViewById(R.id.pb_custom_background);
        title = itemView.findViewById(R.id.tv_custom_background_title);
    }
}
