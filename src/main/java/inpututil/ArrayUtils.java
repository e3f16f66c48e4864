/*
 * Linear scan; a null array element throws, while a null text matches nothing.
 */
package inpututil;

/**
 * Lookups in plain arrays.
 */
public final class ArrayUtils {
    public static boolean contains(String text, String[] array) {
        for (String element : array) {
            if (element.equals(text)) {
                return true;
            }
        }
        return false;
    }
}
