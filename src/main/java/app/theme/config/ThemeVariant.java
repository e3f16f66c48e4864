package app.theme.config;

/**
 * The variant of a package theme in use, with the resource loaded for it.
 */
public final class ThemeVariant {
    public String variantName;
    public Object cachedResource;
}
