/*
 * A single-method contract that applies a theme package by name, taking two boolean variant flags.
 */
package themeconfig;

import android.content.Context;

/**
 * One way of applying the theme package named by content; the flags ask for the WhatsApp or
 * Telegram variant.
 */
public interface ThemeApplyHandler {

    void apply(Context context, String content, boolean waSpecificTheme, boolean tgSpecificTheme);
}
