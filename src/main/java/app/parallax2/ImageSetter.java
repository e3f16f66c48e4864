/*
 * Applies a newly selected ParallaxImage to the owner's renderer: it frees the old bitmaps and
 * textures, marks the renderer dirty, and installs the image's background colour and layer list.
 */
package app.parallax2;

import android.graphics.Color;

import com.kika.parallax.image.feature.parallax.model.Layer;
import com.kika.parallax.image.feature.parallax.model.ParallaxImage;

import java.util.List;

import app.parallax3.ParallaxRenderer;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import functions.Listener;

import runtime.LambdaBase;

public final class ImageSetter extends LambdaBase implements Listener {
    public final GlParallaxRenderer owner;

    public ImageSetter(GlParallaxRenderer owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object image) {
        ParallaxImage parallaxImage = (ParallaxImage) image;
        Intrinsics.checkNotNullParameter(parallaxImage, "parallaxImage");
        ParallaxRenderer renderer = owner.renderer;
        renderer.recycleBitmaps();
        renderer.deleteTextures();
        renderer.dirty = true;
        // parseColor throws IllegalArgumentException for a string it cannot parse. Alpha is
        // dropped, and each channel is scaled from 0–255 to 0–1, so 255 becomes 1.0 and 128 about
        // 0.5.
        int color = Color.parseColor(parallaxImage.getBackgroundColor());
        renderer.clearColor =
                new float[]{
                        (float) Color.red(color) / 255.0F,
                        (float) Color.green(color) / 255.0F,
                        (float) Color.blue(color) / 255.0F
                };
        List<Layer> layers = parallaxImage.getLayers();
        Intrinsics.checkNotNullParameter(layers, "<set-?>");
        renderer.layers = layers;
        return Unit.INSTANCE;
    }
}
