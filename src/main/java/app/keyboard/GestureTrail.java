/*
 * Records a finger's path as three parallel int tracks, x, y and time (kept in points), which grow
 * together so that index i of each is one sample.
 */
package app.keyboard;

/**
 * The points a finger went through while it is down: x, y and time since the press.
 */
public final class GestureTrail {
    public final Track points = new Track();
    public final Track xTrack = new Track();
    public final Track yTrack = new Track();

    public void addPoint(int x, int y, int time) {
        xTrack.add(x);
        yTrack.add(y);
        points.add(time);
    }

    /** Replaces the last point, or adds one to an empty trail. */
    public void updateLast(int x, int y, int time) {
        // Writing at size - 1 relies on all three tracks having the same size, which addPoint and
        // reset keep.
        if (points.size == 0) {
            addPoint(x, y, time);
            return;
        }
        xTrack.values[xTrack.size - 1] = x;
        yTrack.values[yTrack.size - 1] = y;
        points.values[points.size - 1] = time;
    }

    public void reset() {
        // Only the sizes go to zero; the arrays are kept for reuse.
        points.size = 0;
        xTrack.size = 0;
        yTrack.size = 0;
    }

    /** A growing list of ints. */
    public static final class Track {
        public int[] values = new int[16];
        public int size;

        public void add(int value) {
            if (size == values.length) {
                // Capacity doubles when full: 16, then 32, then 64.
                values = java.util.Arrays.copyOf(values, size * 2);
            }
            values[size++] = value;
        }

        public int valueAt(int index) {
            // Valid indexes run from 0 to size - 1.
            return values[index];
        }
    }
}
