/*
 * One mutable static switch, false until set.
 */
package flags;

/**
 * Whether the usage agent's sampling is switched on for this build.
 */
public final class FeatureFlags {
    public static boolean enabled;
}
