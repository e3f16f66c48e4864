/*
 * Shows the settings menu entries as a RecyclerView list, inflating item_app_settings for each
 * row. Each row is bound with an icon and a label from a SettingsItem. The adapter only reads
 * items. Each row's click is wired to an ItemClickListener built with this adapter and that row's
 * item.
 */
package app.settings;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.ui.layout.ItemAppSettingsBinding;

import com.ikeyboard.theme.pink.roses.R;

import java.util.ArrayList;

import kotlin.Unit;

import ui.wallpaper.manager.ItemClickListener;

import kotlin.jvm.internal.Intrinsics;

import functions.Listener;

public final class SettingsAdapter extends RecyclerView.Adapter {

    public final ArrayList items = new ArrayList<SettingsItem>();
    public Listener<? super SettingsItem, Unit> onItemClick;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SettingsViewHolder settingsViewHolder = (SettingsViewHolder) holder;
        Object item = items.get(position);
        // A null entry leaves the row's views as they were, but the row still gets a click
        // listener.
        if (item != null) {
            SettingsItem typedItem = (SettingsItem) item;
            Drawable iconDrawable = typedItem.iconDrawable;
            // Without a drawable, the icon view keeps whatever image it showed before.
            if (iconDrawable != null) {
                settingsViewHolder.binding.iconIV.setImageDrawable(iconDrawable);
            }

            settingsViewHolder.binding.nameTV.setText(typedItem.iconText);
        }

        holder.itemView.setOnClickListener(new ItemClickListener((SettingsAdapter) this, item, 2));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        SettingsViewHolder.Companion companion = SettingsViewHolder.companion;
        View view = android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_settings, parent, false);
        // missingId always names the first of arrowIV, iconIV and nameTV that is not found, so the
        // exception below reports which view the layout lacks; arrowIV is only checked, not kept
        // in the binding.
        int missingId = R.id.arrowIV;
        if ((AppCompatImageView) ViewBindings.findChildViewById(view, R.id.arrowIV) != null) {
            missingId = R.id.iconIV;
            AppCompatImageView iconIV = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconIV);
            if (iconIV != null) {
                missingId = R.id.nameTV;
                AppCompatTextView nameTV = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.nameTV);
                if (nameTV != null) {
                    RelativeLayout root = (RelativeLayout) view;
                    ItemAppSettingsBinding binding = new ItemAppSettingsBinding(root, iconIV, nameTV);
                    return new SettingsViewHolder(binding);
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final int getItemCount() {
        // The row count follows items directly, so callers must notify the adapter after changing
        // the list.
        return items.size();
    }

}
