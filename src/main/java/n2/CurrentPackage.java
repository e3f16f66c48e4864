package n2;

import java.util.Map;

/**
 * The package of the app being typed in, and the theme variant a package theme uses there.
 */
public final class CurrentPackage {
    public static String packageName;

    /** The variant named for the package, else the "default" one. */
    public static String resolveVariant(String pkg, Map<String, String> variantSource) {
        if (variantSource != null && variantSource.containsKey(pkg)) {
            return variantSource.get(pkg);
        }
        return "default";
    }
}
