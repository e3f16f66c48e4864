/*
 * Implements ThemeApplyHandler by handing the config's content string straight to
 * DefaultApplyHandler.applyPackage as the package to apply.
 */
package configapply;

import android.content.Context;

import basicapply.DefaultApplyHandler;
import themeconfig.ThemeApplyHandler;

/**
 * Config type 3: applies the theme package that the config's content names.
 */
public final class ConfigApplyHandler implements ThemeApplyHandler {

    @Override
    public void apply(Context context, String content, boolean waSpecificTheme, boolean tgSpecificTheme) {
        DefaultApplyHandler.applyPackage(content);
    }
}
