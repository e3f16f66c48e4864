// Stand-in for the R8-outlined string size helper the merged classes call: a string's length plus extra room.
package strings;

public final class StringSizes {
    public static int lengthPlus(String text, int extra) {
        return text.length() + extra;
    }
}
