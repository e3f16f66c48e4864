/*
 * Splits on underscores into at most three parts, so "en_US" gives language en and country US, and
 * "sr_RS_Latn_x" keeps "Latn_x" whole as the variant.
 */
package imeutil;

import java.util.Locale;

/**
 * Locales from the "en_US"-style tags the keyboard stores.
 */
public final class LocaleTags {

    public static Locale localeOf(String tag) {
        String[] parts = tag.split("_", 3);
        if (parts.length == 1) {
            return new Locale(parts[0]);
        }
        if (parts.length == 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0], parts[1], parts[2]);
    }
}
