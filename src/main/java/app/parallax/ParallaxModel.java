/*
 * Abstract base for parallax state: a layer list, a two-element offset, pivot and target points,
 * and a bitmap cache keyed by integer.
 */
package app.parallax;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.kika.parallax.image.feature.parallax.model.Layer;
import com.kika.parallax.image.feature.parallax.model.Resolution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class ParallaxModel {
    public List<Layer> layers;
    public float[] offset;
    public PointF pivot;
    public PointF target;
    public final HashMap<Integer, Bitmap> bitmapCache;

    public ParallaxModel() {
        new Resolution(0, 0);
        // The cache field is final, so the same map lives for the whole object while its entries
        // can change.
        this.bitmapCache = new HashMap<>();
        this.layers = new ArrayList<>();
        this.offset = new float[]{0.0F, 0.0F};
        this.pivot = new PointF(0.0F, 0.0F);
        this.target = new PointF(0.0F, 0.0F);
    }
}
