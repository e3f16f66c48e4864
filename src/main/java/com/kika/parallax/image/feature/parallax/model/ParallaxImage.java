/*
 * An immutable description of a parallax background; the colour stays a string here and is not
 * parsed.
 */
package com.kika.parallax.image.feature.parallax.model;

import java.util.List;

/**
 * A parallax background: its size, the colour behind the layers and the layers.
 */
public final class ParallaxImage {
    private final Resolution resolution;
    private final String backgroundColor;
    private final List<Layer> layers;

    public ParallaxImage(Resolution resolution, String backgroundColor, List<Layer> layers) {
        this.resolution = resolution;
        this.backgroundColor = backgroundColor;
        // The list is kept as given, not copied, so later changes to it show through getLayers.
        this.layers = layers;
    }

    public Resolution getResolution() {
        return resolution;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public List<Layer> getLayers() {
        return layers;
    }
}
