/*
 * Strips all whitespace, including spaces inside values, and passes null through unchanged.
 */
package parser;

/**
 * Line helper for the theme's keyboard.conf.
 */
public final class ConfigParser {

    /**
     * Drops the whitespace of a config line, so "Label : a" reads as "Label:a".
     */
    public static String normalize(String line) {
        return line == null ? null : line.replaceAll("\\s+", "");
    }
}
