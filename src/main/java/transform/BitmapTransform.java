/*
 * An abstract base that lets subclasses keep a constructor that takes a pool, while it calls
 * Glide's no-argument constructor.
 */
package transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * Glide's BitmapTransformation under the name the app's bitmap transforms extend; they still pass
 * the pool of Glide's older constructor, which the served Glide no longer takes.
 */
public abstract class BitmapTransform extends BitmapTransformation {

    /**
     * The pool is ignored; Glide passes its own pool when it calls transform.
     */
    public BitmapTransform(BitmapPool pool) {
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The disk cache key is just the subclass name encoded in CHARSET, so all instances of one
        // subclass count as the same transform.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }
}
