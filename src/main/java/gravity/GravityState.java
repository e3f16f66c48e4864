/*
 * A plain mutable holder: every field is public, and only the container and the layer object are
 * fixed at construction.
 */
package gravity;

import android.view.ViewGroup;

import vector.Vector2;

/**
 * The state of the gravity layer: running, its container, its tilt and the last readings with
 * how long each axis has been still.
 */
public final class GravityState {
    public boolean running;
    public final ViewGroup container;
    public final Layer layer = new Layer();
    public float lastX;
    public float lastY;
    public int stableX;
    public int stableY;

    public GravityState(ViewGroup container) {
        this.container = container;
    }

    public static final class Layer {
        /**
         * Starts at (0, 0), and this reference is never replaced.
         */
        public final Vector2 tilt = new Vector2(0, 0);
    }
}
