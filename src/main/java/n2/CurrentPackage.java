/*
 * Keeps the target app's package in a static field, and looks up a per-app variant in a map the
 * caller supplies.
 */
package n2;

import java.util.Map;

/**
 * The package of the app the keyboard is typing into.
 */
public final class CurrentPackage {
    public static String packageName;

    /**
     * The theme variant for the app, or null for the theme's own look.
     */
    public static String resolveVariant(String packageName, Map<String, String> variantSource) {
        return variantSource == null ? null : variantSource.get(packageName);
    }
}
