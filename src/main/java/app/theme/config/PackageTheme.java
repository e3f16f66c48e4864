/*
 * Abstract base that adds a per-app variant map and one shared, mutable ThemeVariant; both final
 * references start out empty.
 */
package app.theme.config;

import app.keyboard.theme.Theme2;

import java.util.HashMap;
import java.util.Map;

/**
 * A downloaded theme package with variants for some apps; variantSource maps an app's package
 * name to the variant shown in it.
 */
public abstract class PackageTheme extends Theme2 {
    public final Map<String, String> variantSource = new HashMap<>();
    public final ThemeVariant variant = new ThemeVariant();
}
