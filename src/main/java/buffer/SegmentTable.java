/*
 * Holds two int arrays, both null until some caller sets them.
 */
package buffer;

/**
 * A buffer split into segments: where each segment starts, and the segments' lengths.
 */
public final class SegmentTable {
    public int[] starts;
    public int[] lengths;
}
