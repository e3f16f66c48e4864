/*
 * Applies a theme by package name and ignores the context and both flags; whether a matching theme
 * was found is not reported.
 */
package basicapply;

import android.content.Context;

import themeconfig.ThemeApplyHandler;

/**
 * Config type 2: applies the content package's theme straight away.
 */
public final class BasicApplyHandler implements ThemeApplyHandler {

    @Override
    public void apply(Context context, String content, boolean waSpecificTheme, boolean tgSpecificTheme) {
        DefaultApplyHandler.applyPackage(content);
    }
}
