// Stand-in for Google datatransport's PriorityMapping (not served): priorities stored by their ordinal.
package transport;

public final class PriorityMapping {
    public static Priority valueOf(int value) {
        Priority[] values = Priority.values();
        if (value < 0 || value >= values.length) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return values[value];
    }
}
