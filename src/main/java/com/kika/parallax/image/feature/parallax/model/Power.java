/*
 * Two fixed floats, one per axis; a layer with both at exactly zero counts as static.
 */
package com.kika.parallax.image.feature.parallax.model;

/**
 * How far a parallax layer moves with the device tilt, per axis.
 */
public final class Power {
    private final float x;
    private final float y;

    public Power(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
