/*
 * Mutable pixel size: the constructor and set both overwrite the two ints, and getMax and getMin
 * pick the longer and shorter side whichever of width or height it is.
 */
package com.kika.parallax.image.feature.parallax.model;

/**
 * A width and height in pixels.
 */
public final class Resolution {
    private int width;
    private int height;

    public Resolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * For 1080 by 1920 this gives 1920, and getMin gives 1080.
     */
    public int getMax() {
        return Math.max(width, height);
    }

    public int getMin() {
        return Math.min(width, height);
    }
}
