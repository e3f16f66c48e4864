/*
 * RecyclerView adapter over items. Each row shows a sound's name and icon, a check when its name
 * equals selectedName, and a progress view while it downloads. Callers change items and
 * selectedName directly and must notify the adapter themselves. Taps go to the listener with the
 * row's current position.
 */
package creator;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.pink.roses.R;
import com.kika.kikaguide.moduleBussiness.sound.model.Sound;

import java.util.ArrayList;

import holder.SoundViewHolder;

/**
 * The grid of keyboard sounds; the one named selectedName is marked, a tap goes to the listener.
 */
public final class SoundAdapter extends RecyclerView.Adapter<SoundViewHolder> {
    public ArrayList<Sound> items = new ArrayList<>();
    public String selectedName;
    public Listener listener;

    public interface Listener {
        void applySound(SoundViewHolder holder, Sound sound, int position);
    }

    public SoundAdapter(String selectedName) {
        this.selectedName = selectedName;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SoundViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        return new SoundViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_sound, parent, false));
    }

    @Override
    public void onBindViewHolder(SoundViewHolder holder, int position) {
        Sound sound = items.get(position);
        holder.nameView.setText(sound.name);
        Glide.with(holder.iconView.getContext()).load(sound.icon).placeholder(R.color.item_default_background).into(holder.iconView);
        // A null sound name is never marked, and a null selectedName marks no row.
        holder.selectedView.setVisibility(sound.name != null && sound.name.equals(selectedName) ? View.VISIBLE : View.GONE);
        holder.progressView.setVisibility(sound.isDownloading ? View.VISIBLE : View.GONE);
        // The listener is read at tap time, so it may be set after binding. getAdapterPosition is
        // also read then, since the row may have moved, and it gives -1 (NO_POSITION) once the row
        // is gone.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.applySound(holder, sound, holder.getAdapterPosition());
            }
        });
    }
}
