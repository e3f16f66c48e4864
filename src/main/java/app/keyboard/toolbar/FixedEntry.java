/*
 * Toolbar entry whose only work on bind is attaching the shared
 * LayoutSwitchClickListener.LAYOUT_LISTENER.
 */
package app.keyboard.toolbar;

import app.ui.listeners.LayoutSwitchClickListener;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entries.BaseEntry;

public final class FixedEntry extends BaseEntry {
    public FixedEntry() {
        super(1);
    }

    @Override
    public final void onBind(EntryModel entry) {
        holder.setClickListener(LayoutSwitchClickListener.LAYOUT_LISTENER);
    }
}
