package app.theme.config;

import app.keyboard.theme.Theme2;

import java.util.Map;

/**
 * A theme that looks different per app: the variant names by package and the variant in use.
 */
public abstract class PackageTheme extends Theme2 {
    public Map<String, String> variantSource;
    public ThemeVariant variant = new ThemeVariant();
}
