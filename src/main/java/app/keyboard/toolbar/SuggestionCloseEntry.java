/*
 * Toolbar entry that binds a SuggestionCloseClickListener, created once with this entry, so a tap
 * commits the buffered text and closes suggestions.
 */
package app.keyboard.toolbar;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entries.BaseEntry;

public final class SuggestionCloseEntry extends BaseEntry {
    public SuggestionCloseClickListener closeListener = new SuggestionCloseClickListener(this);

    public SuggestionCloseEntry() {
        super(1);
    }

    @Override
    public final void onBind(EntryModel entry) {
        holder.setClickListener(closeListener);
    }
}
