/*
 * A single static switch that stays false until some code sets it.
 */
package network;

/**
 * Whether the usage agent runs in debug mode.
 */
public final class DebugConfig {
    public static boolean enabled;
}
