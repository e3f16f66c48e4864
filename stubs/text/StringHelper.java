// Stand-in for the R8-outlined string builder the merged classes call: text then a number, in a builder of the
// given capacity.
package text;

public final class StringHelper {
    public static String concat(int capacity, String text, int number) {
        return new StringBuilder(capacity).append(text).append(number).toString();
    }
}
