/*
 * Holds two float coordinates in public mutable fields that callers read and write directly.
 */
package vector;

/**
 * A 2D vector.
 */
public final class Vector2 {
    public float x;
    public float y;

    public Vector2(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
