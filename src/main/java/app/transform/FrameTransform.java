/*
 * Immutable value holding frame width, height, rotation and scale. It writes itself into a Bundle
 * and compares by all four fields.
 */
package app.transform;

import android.os.Bundle;

import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Bundleable;

public final class FrameTransform implements Bundleable {
    /**
     * Zero width and height, no rotation, and a scale of 1.
     */
    public static final FrameTransform IDENTITY = new FrameTransform(0, 0, 0, 1.0f);
    @IntRange(from = 0)
    public final int width, height;
    @IntRange(from = 0, to = 359)
    public final int rotation;
    @FloatRange(from = 0, fromInclusive = false)
    public final float scale;


    public FrameTransform(@IntRange(from = 0) int width, @IntRange(from = 0) int height,
                          @IntRange(from = 0, to = 359) int rotation,
                          @FloatRange(from = 0, fromInclusive = false) float scale) {
        this.width = width;
        this.height = height;
        this.rotation = rotation;
        this.scale = scale;
    }

    @Override
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Keys are the field indices in base 36, so "0" to "3"; anything reading the bundle must
        // use these same keys.
        bundle.putInt(toBase36(0), width);
        bundle.putInt(toBase36(1), height);
        bundle.putInt(toBase36(2), rotation);
        bundle.putFloat(toBase36(3), scale);
        return bundle;
    }

    /**
     * Example: 3 gives "3", 35 gives "z", and 36 gives "10".
     */
    public static String toBase36(int i) {
        return Integer.toString(i, 36);
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FrameTransform)) {
            return false;
        }
        FrameTransform other = (FrameTransform) obj;
        return width == other.width
                && height == other.height
                && rotation == other.rotation
                && scale == other.scale;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with a multiplier of 31, and int overflow simply wraps. For
        // IDENTITY, 7 becomes 208537 after the three ints; times 31 plus the bits of 1.0f
        // (1065353216) gives 1071817863.
        int result = 7;
        result = (result * 31) + width;
        result = (result * 31) + height;
        result = (result * 31) + rotation;
        // The raw bit pattern of the float is used, since a float cannot be added into the int
        // hash directly.
        result = (result * 31) + Float.floatToRawIntBits(scale);
        return result;
    }
}
