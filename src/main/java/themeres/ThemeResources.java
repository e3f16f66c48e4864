/*
 * Builds the resource access for one theme folder. A color resolver and a drawable loader read the
 * same path, a color theme is built on the resolver, and an icon loader reuses the drawable loader
 * and the context.
 */
package themeres;

import android.content.Context;

import themecolors.ColorTheme;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeResources {

    public final ColorResolver colors;
    public final ColorTheme colorTheme;
    public final DrawableLoader drawables;
    public final app.keyboard.theme2.DrawableLoader icons;

    public ThemeResources(final Context context, final String filePath) {
        super();
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        colors = new ColorResolver(filePath);
        // Order matters: ColorTheme takes colors, and the icon loader takes drawables.
        colorTheme = new ColorTheme(colors);
        drawables = new DrawableLoader(filePath);
        icons = new app.keyboard.theme2.DrawableLoader(context, filePath, drawables);
    }
}
