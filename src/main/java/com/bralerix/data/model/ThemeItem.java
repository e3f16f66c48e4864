/*
 * A list row holding one Theme, set at construction and returned unchanged by getTheme.
 */
package com.bralerix.data.model;

import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

public final class ThemeItem implements Item {
    private final Theme theme;

    public ThemeItem(Theme theme) {
        this.theme = theme;
    }

    public final Theme getTheme() {
        return theme;
    }
}
