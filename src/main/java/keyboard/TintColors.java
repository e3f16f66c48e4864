/*
 * Asks the shared theme manager on every call, with 0 as the default value.
 */
package keyboard;

import app.keyboard.theme.ThemeManager;

/**
 * The tint of selected fun panel tabs: the theme's suggestion colour.
 */
public final class TintColors {
    public static int getTintColor() {
        return ThemeManager.Holder.instance.getIntOrDefault("colorSuggested", 0);
    }
}
