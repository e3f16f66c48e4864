/*
 * Builds a new two-colour list for tab text, keyed on the selected state.
 */
package tab;

import android.content.res.ColorStateList;

/** Tab text colours of the downloads pager: dark when selected, grey otherwise. */
public final class TabStyle {
    public static ColorStateList colors() {
        // The empty state set matches any state, so it must stay last.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{0xFF212121, 0xFF9E9E9E});
    }
}
