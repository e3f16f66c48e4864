/*
 * Stores each layer bitmap in the renderer's bitmapCache under its layer index, holding the
 * cache's monitor while writing. A later bitmap for the same index replaces the earlier one.
 */
package app.parallax2;

import android.graphics.Bitmap;

import app.parallax3.ParallaxRenderer;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import runtime.LambdaBase;

public final class LayerBitmapSetter extends LambdaBase implements Function2 {
    public final GlParallaxRenderer owner;

    public LayerBitmapSetter(GlParallaxRenderer owner) {
        super(2);
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object index, Object bitmapValue) {
        // The index arrives as any boxed Number and is narrowed with intValue.
        int layerIndex = ((Number) index).intValue();
        Bitmap bitmap = (Bitmap) bitmapValue;
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        ParallaxRenderer renderer = owner.renderer;
        synchronized (renderer.bitmapCache) {
            renderer.bitmapCache.put(layerIndex, bitmap);
        }

        return Unit.INSTANCE;
    }
}
