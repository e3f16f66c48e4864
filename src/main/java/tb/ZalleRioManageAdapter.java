/*
 * An adapter for the added cool fonts. Each row shows a font's preview. The action label shows on
 * the applied font, or on every row in edit mode, where it reads Remove. In edit mode a tap drops
 * the font from the manager's added list, saves that list and removes the row. Otherwise a tap
 * asks the manager to apply the font and, on success, rebinds the rows and tells the select
 * listener.
 */
package tb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.zallerio.ZalleRio;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;

import app.observer.ZalleRioManager;
import app.ui.settings.OnStickerSelectedListener;
import util.Prefs;

/**
 * The added cool fonts: a tap applies one to the keyboard; in edit mode a tap removes an added
 * font.
 */
public final class ZalleRioManageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final Object emptyViewListener;
    public final List<ZalleRioResouce> fonts = new ArrayList<>();
    /**
     * Changing editMode affects rows only on their next bind, so the caller must notify the
     * adapter after changing it.
     */
    public boolean editMode;
    public OnStickerSelectedListener selectListener;

    public ZalleRioManageAdapter(Activity activity, Object emptyViewListener) {
        this.activity = activity;
        this.emptyViewListener = emptyViewListener;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_cool_font, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZalleRioResouce font = fonts.get(position);
        // A font counts as applied when its preview equals the current style, or when it is
        // Default and the style is empty. So an empty style shows Default as applied.
        boolean applied = font.getPreview().equals(ZalleRio.getInstance().getZalleRioStyle())
                || "Default".equals(font.getPreview()) && "".equals(ZalleRio.getInstance().getZalleRioStyle());
        ((TextView) holder.itemView.findViewById(R.id.cool_font_preview)).setText(font.getPreview());
        TextView action = holder.itemView.findViewById(R.id.cool_font_action);
        // Outside edit mode only the applied row shows its label; in edit mode every row shows
        // Remove.
        action.setVisibility(applied || editMode ? View.VISIBLE : View.GONE);
        action.setText(editMode ? R.string.store_action_remove : R.string.store_action_applied);
        holder.itemView.setOnClickListener(view -> {
            // The added list is fetched when the tap happens, so it includes changes made after
            // the row was bound.
            List<ZalleRioResouce> added = ZalleRioManager.getInstance().getAddedCoolFonts();
            if (editMode) {
                // remove returns false when the font is not in the added list. Then nothing is
                // saved or redrawn.
                if (added.remove(font)) {
                    // The shortened list is written back under added_coolfonts before the row
                    // goes.
                    Prefs.putList(added, ZalleRioResouce.class, "added_coolfonts");
                    fonts.remove(font);
                    notifyDataSetChanged();
                }
            } else if (ZalleRioManager.getInstance().applyZalleRio(activity, font)) {
                notifyDataSetChanged();
                if (selectListener != null) {
                    selectListener.onSelect(null);
                }
            }
        });
    }
}
