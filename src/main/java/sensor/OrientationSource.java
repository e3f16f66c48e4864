/*
 * A plain mutable holder with no logic. rotationListener is typed Object, so whoever reads it has
 * to cast it.
 */
package sensor;

import functions.Callback;

/**
 * What the parallax renderer asks each frame: the screen orientation, the task run at each frame
 * (which reads the sensor angles) and the listener that takes the resulting offsets.
 */
public final class OrientationSource {
    public int orientation;
    public Callback frameCallback;
    public Object rotationListener;
}
