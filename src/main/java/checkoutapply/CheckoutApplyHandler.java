/*
 * Does nothing when applied: the context, content and both flags are ignored, so this config type
 * changes no theme.
 */
package checkoutapply;

import android.content.Context;

import themeconfig.ThemeApplyHandler;

/**
 * Config type 4: nothing is applied here; ThemeApplier.openCheckOut sends the user to checkout,
 * which grants nothing.
 */
public final class CheckoutApplyHandler implements ThemeApplyHandler {

    @Override
    public void apply(Context context, String content, boolean waSpecificTheme, boolean tgSpecificTheme) {
    }
}
