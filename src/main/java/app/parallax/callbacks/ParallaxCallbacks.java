/*
 * Holds the four callbacks of a parallax image flow as final fields in one object; this class only
 * stores them and calls none of them.
 */
package app.parallax.callbacks;

import android.graphics.Bitmap;

import com.kika.parallax.image.feature.parallax.model.ParallaxImage;

import functions.Callback;
import kotlin.jvm.functions.Function2;
import functions.Listener;

import kotlin.Unit;

public final class ParallaxCallbacks {
    public final Listener<ParallaxImage, Unit> onImageSelected;
    public final Function2<Integer, Bitmap, Unit> onBitmapReady;
    public final Function2<Integer, Bitmap, Unit> onBitmapChanged;
    public final Callback<Unit> onDismiss;

    /**
     * The wildcard parameters let callers pass callbacks declared for wider argument types, and
     * the casts narrow each one to the exact field type without wrapping it.
     */
    public ParallaxCallbacks(Listener<? super ParallaxImage, Unit> onImageSelected, Function2<? super Integer, ? super Bitmap, Unit> onBitmapReady, Function2<? super Integer, ? super Bitmap, Unit> onBitmapChanged, Callback<Unit> onDismiss) {
        this.onImageSelected = (Listener<ParallaxImage, Unit>) onImageSelected;
        this.onBitmapReady = (Function2<Integer, Bitmap, Unit>) onBitmapReady;
        this.onBitmapChanged = (Function2<Integer, Bitmap, Unit>) onBitmapChanged;
        this.onDismiss = onDismiss;
    }
}
