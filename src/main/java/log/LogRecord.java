/*
 * Immutable once built, apart from the candidate vector it shares with the caller.
 */
package log;

import java.util.Vector;

/**
 * One sampled suggestion choice: the record type (0 for the short form), the picked index, the
 * candidates, whether the segment is included and the time since the writer started.
 */
public final class LogRecord {
    public final byte type;
    /**
     * A byte holds -128 to 127; an index such as 200 cast to byte becomes -56.
     */
    public final byte index;
    public final Vector<String> candidates;
    public final boolean includeSegment;
    public final int elapsed;

    public LogRecord(byte type, byte index, Vector<String> candidates, boolean includeSegment, int elapsed) {
        this.type = type;
        this.index = index;
        // Stored by reference, so later changes to the vector show through the record.
        this.candidates = candidates;
        this.includeSegment = includeSegment;
        this.elapsed = elapsed;
    }

    public LogRecord(byte index, Vector<String> candidates, boolean includeSegment, int elapsed) {
        this((byte) 0, index, candidates, includeSegment, elapsed);
    }
}
