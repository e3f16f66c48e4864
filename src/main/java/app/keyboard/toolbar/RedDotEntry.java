/*
 * Toolbar entry that, on each bind, attaches a listener built from this entry and 3, then hides
 * its red-dot child view.
 */
package app.keyboard.toolbar;

import android.view.View;

import com.ikeyboard.theme.pink.roses.R;
import com.bralerix.inputmethod.keyboard.ui.model.EntryModel;

import entries.BaseEntry;

public final class RedDotEntry extends BaseEntry {
    public final com.google.android.exoplayer2.ui.g_2 redDotListener = new com.google.android.exoplayer2.ui.g_2(this, 3);

    public RedDotEntry() {
        super(1);
    }

    @Override
    public final void onBind(EntryModel entry) {
        holder.setClickListener(redDotListener);
        // INVISIBLE rather than GONE, so the dot keeps its space in the layout.
        holder.findHolder(R.id.entry_red_dot).setVisibility(View.INVISIBLE);
    }
}
