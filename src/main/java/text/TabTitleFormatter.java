/*
 * Returns the given title unchanged as the tab's text.
 */
package text;

import android.content.Context;

/**
 * The text a tab shows for its title.
 */
public final class TabTitleFormatter {
    public static CharSequence format(Context context, String title) {
        return title;
    }
}
