/*
 * Applies a theme found by its package through the shared ThemeManager. The apply method ignores
 * every argument except content.
 */
package basicapply;

import android.content.Context;

import app.keyboard.theme.Theme2;
import app.keyboard.theme.ThemeManager;
import themeconfig.ThemeApplyHandler;

/**
 * Makes the theme of the content package the keyboard's current theme.
 */
public final class DefaultApplyHandler implements ThemeApplyHandler {

    @Override
    public void apply(Context context, String content, boolean waSpecificTheme, boolean tgSpecificTheme) {
        applyPackage(content);
    }

    public static boolean applyPackage(String packageName) {
        ThemeManager themeManager = ThemeManager.Holder.INSTANCE;
        Theme2 theme = themeManager.findThemeByPackage(packageName);
        // An unknown package leaves the current theme unchanged and returns false.
        if (theme == null) {
            return false;
        }
        themeManager.apply(theme);
        return true;
    }
}
