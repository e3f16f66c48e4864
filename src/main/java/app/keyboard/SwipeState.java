/*
 * Holds one mutable direction; reset stores whatever it is given, so reset(null) clears it.
 */
package app.keyboard;

/**
 * The direction of the last swipe over the keys; cleared when the finger lifts.
 */
public final class SwipeState {
    public Direction direction;

    public enum Direction {
        top, bottom, left, right
    }

    public void reset(Direction direction) {
        this.direction = direction;
    }
}
