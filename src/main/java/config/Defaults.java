/*
 * One static int, zero until something assigns it.
 */
package config;

/**
 * Holder of the input defaults' version; reading it loads the defaults before the mic key check.
 */
public final class Defaults {
    public static int value;
}
