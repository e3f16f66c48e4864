/*
 * An immutable parallax layer holding its draw index, bitmap, optional power and mask.
 */
package com.kika.parallax.image.feature.parallax.model;

import android.graphics.Bitmap;

/**
 * One image of a parallax background, drawn in index order; a layer with no power stays still.
 */
public final class Layer {
    private final int index;
    private final Bitmap bitmap;
    private final Power power;
    private final Mask mask;

    public Layer(int index, Bitmap bitmap, Power power, Mask mask) {
        this.index = index;
        this.bitmap = bitmap;
        this.power = power;
        this.mask = mask;
    }

    public int getIndex() {
        return index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Power getPower() {
        return power;
    }

    public Mask getMask() {
        return mask;
    }

    public boolean getStatic() {
        // Floats are compared exactly with 0, so Power(0, 0.5f) is not static while Power(0, 0)
        // and a null power are.
        return power == null || (power.getX() == 0 && power.getY() == 0);
    }
}
