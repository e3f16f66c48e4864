/*
 * Maps a point to a key by a linear scan of the layout. The first key whose box holds the point
 * wins, and a point in no box, or with no keyboard, gives null.
 */
package app.keyboard;

/**
 * Finds the key under a point of the key view.
 */
public final class KeyDetector {
    public Keyboard keyboard;

    public Key detectHitKey(int x, int y, boolean isGesture) {
        if (keyboard == null) {
            return null;
        }
        for (Key key : keyboard.keys) {
            if (key.contains(x, y)) {
                return key;
            }
        }
        return null;
    }
}
