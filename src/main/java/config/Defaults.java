package config;

/**
 * The keyboard's default settings value that the mic-key check reads before it asks the settings.
 */
public final class Defaults {
    public static int value;
}
