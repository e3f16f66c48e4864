/*
 * Toolbar entry that attaches its own HideKeyboardClickListener on each bind, so tapping it hides
 * the keyboard window.
 */
package app.keyboard.toolbar;

import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entries.BaseEntry;

public final class HideKeyboardEntry extends BaseEntry {
    public HideKeyboardClickListener hideKeyboardListener = new HideKeyboardClickListener();

    public HideKeyboardEntry() {
        super(1);
    }

    @Override
    public final void onBind(EntryModel entry) {
        holder.setClickListener(hideKeyboardListener);
    }
}
