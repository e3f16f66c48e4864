/*
 * Toolbar entry that tints its icon with the theme's colorSuggested value and attaches the shared
 * clipboard click listener on each bind.
 */
package app.keyboard.toolbar;

import android.content.res.ColorStateList;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import app.keyboard.theme.ThemeManager;
import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entries.BaseEntry;

public final class ClipboardEntry extends BaseEntry {
    @Override
    public final void onBind(EntryModel entry) {
        // When the theme has no colorSuggested value, the fallback 0 is a fully transparent colour
        // int.
        ImageViewCompat.setImageTintList((AppCompatImageView) holder.findHolder(R.id.entryIV).targetView, ColorStateList.valueOf(ThemeManager.Holder.instance.getIntOrDefault("colorSuggested", 0)));
        holder.setClickListener(ClipboardClickListener.INSTANCE);
    }

    public ClipboardEntry() {
        super(1);
    }
}
