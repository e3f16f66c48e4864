/*
 * Looks up the four child views once, when the holder is made, so binding a sound later only
 * touches these fields instead of searching the view tree again.
 */
package holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.pink.roses.R;

/**
 * One keyboard sound in a sound grid: its icon, name, selection mark and download spinner.
 */
public final class SoundViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView nameView;
    public final View selectedView;
    public final ProgressBar progressView;

    public SoundViewHolder(View itemView) {
        super(itemView);
        // findViewById returns null for an id the inflated layout lacks, and the field then stays
        // null for this holder's life.
        iconView = itemView.findViewById(R.id.sound_icon);
        nameView = itemView.findViewById(R.id.sound_name);
        selectedView = itemView.findViewById(R.id.sound_selected);
        progressView = itemView.findViewById(R.id.sound_progress);
    }
}
