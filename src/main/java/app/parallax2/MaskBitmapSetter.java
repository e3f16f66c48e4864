/*
 * Stores each layer's mask bitmap in the renderer's maskBitmaps under its boxed layer index,
 * holding that map's monitor while writing. A later mask for the same index replaces the earlier
 * one.
 */
package app.parallax2;

import android.graphics.Bitmap;

import app.parallax3.ParallaxRenderer;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import runtime.LambdaBase;

public final class MaskBitmapSetter extends LambdaBase implements Function2 {
    public final GlParallaxRenderer owner;

    public MaskBitmapSetter(GlParallaxRenderer owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object index, Object bitmapValue) {
        int layerIndex = ((Number) index).intValue();
        Bitmap bitmap = (Bitmap) bitmapValue;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ParallaxRenderer renderer = owner.renderer;
        synchronized (renderer.maskBitmaps) {
            Integer key = layerIndex;
            renderer.maskBitmaps.put(key, bitmap);
        }

        return Unit.INSTANCE;
    }
}
