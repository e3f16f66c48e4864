package buffer;

/**
 * The directory of a byte string kept in segments: the position that opens each segment's search,
 * and one length entry per segment.
 */
public final class SegmentTable {
    public final int[] starts;
    public final int[] lengths;

    public SegmentTable(int[] starts, int[] lengths) {
        this.starts = starts;
        this.lengths = lengths;
    }
}
