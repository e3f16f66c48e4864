/*
 * A store list adapter for cool fonts. The owner fills fonts directly. Each row shows the font's
 * preview text and an Add or Added label taken from its isAdded flag, and a tap starts the detail
 * activity for that font. refresh recomputes isAdded against the manager's added list, so the
 * labels follow fonts added after the list was filled.
 */
package tb;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bralerix.zallerio.ZalleRioContentActivity;
import com.bralerix.zallerio.model.ZalleRioResouce;
import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;
import java.util.List;

import app.observer.ZalleRioManager;

/**
 * The cool fonts of the store, each with Add or Added; a tap opens the font's detail.
 */
public final class ZalleRioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    /**
     * Filled by the caller; the adapter never adds to it. getFontCount and getItemCount both read
     * its size.
     */
    public final List<ZalleRioResouce> fonts = new ArrayList<>();

    public ZalleRioAdapter(Activity activity) {
        this.activity = activity;
    }

    public final int getFontCount() {
        return fonts.size();
    }

    /**
     * Marks the fonts that were added since the list was shown.
     */
    public final void refresh() {
        // contains uses the font's equals, so a store font counts as added only when it equals an
        // entry in the added list.
        List<ZalleRioResouce> added = ZalleRioManager.getInstance().getAddedCoolFonts();
        for (ZalleRioResouce font : fonts) {
            // Every font is reset, so a font that has left the added list goes back to Add.
            font.isAdded = added.contains(font);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An anonymous holder is enough because the bind step looks up each view by id.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_store_cool_font, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ZalleRioResouce font = fonts.get(position);
        ((TextView) holder.itemView.findViewById(R.id.cool_font_preview)).setText(font.getPreview());
        ((TextView) holder.itemView.findViewById(R.id.cool_font_action)).setText(font.isAdded ? R.string.store_action_added : R.string.store_action_add);
        // The lambda captures this bind's font, so a recycled row opens the font it was last bound
        // to.
        holder.itemView.setOnClickListener(view -> activity.startActivity(ZalleRioContentActivity.newIntent(activity, font)));
    }
}
