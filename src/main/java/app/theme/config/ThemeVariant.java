/*
 * Plain mutable pair of fields, both null until assigned.
 */
package app.theme.config;

/**
 * The variant of a package theme in use for the current app, with the resource read for it.
 */
public final class ThemeVariant {
    public String variantName;
    public Object cachedResource;
}
