/*
 * A reusable code-point buffer in which length, not the array size, marks how many entries are
 * valid.
 */
package text;

/**
 * The code points of a piece of text, in an array that starts at the given capacity and grows when
 * a longer text is copied in.
 */
public final class TokenList {
    public int[] codePoints;
    public int length;

    public TokenList(int capacity) {
        codePoints = new int[capacity];
    }

    /**
     * The array is replaced only when it is too small. Copying 60 entries into a 48-slot buffer
     * makes the array 60 long. Entries past length keep stale values.
     */
    public void copyFrom(TokenList other) {
        if (codePoints.length < other.length) {
            codePoints = new int[other.length];
        }
        System.arraycopy(other.codePoints, 0, codePoints, 0, other.length);
        length = other.length;
    }
}
