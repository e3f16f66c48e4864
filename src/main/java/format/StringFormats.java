package format;

import java.util.Locale;

/**
 * String formatting that does not depend on the device's language.
 */
public final class StringFormats {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
