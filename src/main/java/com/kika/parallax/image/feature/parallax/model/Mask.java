/*
 * An immutable pairing of a mask bitmap with a Power that is kept apart from its layer's power.
 */
package com.kika.parallax.image.feature.parallax.model;

import android.graphics.Bitmap;

/**
 * The mask image over a parallax layer, moving with its own power.
 */
public final class Mask {
    private final Bitmap bitmap;
    private final Power power;

    public Mask(Bitmap bitmap, Power power) {
        this.bitmap = bitmap;
        this.power = power;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Power getPower() {
        return power;
    }
}
