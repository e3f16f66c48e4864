/*
 * Wraps one item_app_settings row binding, giving RecyclerView its root view and keeping the
 * binding for SettingsAdapter to fill; the companion has no members.
 */
package app.settings;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.layout.ItemAppSettingsBinding;

public final class SettingsViewHolder extends RecyclerView.ViewHolder {

    public final ItemAppSettingsBinding binding;

    public static final Companion companion = new Companion();

    public SettingsViewHolder(ItemAppSettingsBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    public static final class Companion {
    }
}
