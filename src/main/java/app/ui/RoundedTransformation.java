/*
 * A Glide bitmap transformation that redraws the source image into a new ARGB_8888 bitmap of the
 * same size, through a BitmapShader. The image is painted only inside rounded-rectangle shapes, so
 * the area outside the rounded corners stays transparent. The output size follows the source
 * bitmap, not outWidth and outHeight. radius and diameter set the corner geometry. They also feed
 * toString, equals and hashCode, which Glide uses to decide whether a cached result can be reused.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * A transformation that crops an image as a rounded rectangle.
 */
public final class RoundedTransformation extends BitmapTransformation {

    public RoundedTransformation(int radius) {
        this.radius = radius;
        // The diameter is derived once here, for example radius 12 gives diameter 24; it is the
        // side of the rounded shape that produces one corner arc.
        this.diameter = radius * 2;
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // Reuses a pooled bitmap when Glide has one of the right size, and only allocates when the
        // pool yields null.
        Bitmap bitmap = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }
        // Alpha must be on, or the pixels left undrawn at the corners would not show as
        // transparent.
        bitmap.setHasAlpha(true);

        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The shader paints each shape with the source pixels at the same coordinates, so every
        // drawRect or drawRoundRect below copies that region of the image; CLAMP only matters at
        // the edges.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));

        // With margin 0, width and height equal the source size and every "+ margin" offset is
        // zero.
        final int margin = 0;
        int width = toTransform.getWidth() - margin;
        int height = toTransform.getHeight() - margin;
        RectF rectF;

        // the corner type is fixed: ALL (ordinal 0)
        switch (0) {

            // One rounded corner is made from a diameter-sized rounded square in that corner, plus
            // plain rectangles that overlap it and cover the rest with square corners. With radius
            // 12 and width 100, the square spans 0..24, the strip below it spans x 0..12 and the
            // block spans x 12..100.
            case 1: // TOP_LEFT
                rectF = new RectF(0 + margin, 0 + margin, diameter + margin, diameter + margin);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, radius + margin, radius + margin, height);
                canvas.drawRect(rectF, paint);
                rectF = new RectF(0 + radius + margin, 0 + margin, width, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 8: // 右边是圆角
                // A rounded strip 2*radius wide on the right edge rounds both right corners. The
                // plain rectangle up to width - radius covers that strip's left corners, so only
                // the right side stays round.
                rectF = new RectF(width - diameter, 0 + margin, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, width - radius, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 2: // TOP_RIGHT
                // Mirrors the top-left case: the rounded square sits at the top right, and two
                // rectangles cover everything else with square corners.
                rectF = new RectF(width - diameter, 0 + margin, width, diameter + margin);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, width - radius, height);
                canvas.drawRect(rectF, paint);
                rectF = new RectF(width - radius, 0 + radius + margin, width, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 7: // 左边是圆角
                // A rounded strip on the left edge rounds both left corners; the rectangle from x
                // = radius to the right edge squares off that strip's right corners.
                rectF = new RectF(0 + margin, 0 + margin, diameter + margin, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + radius + margin, 0 + margin, width, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 3: // BOTTOM_LEFT
                // A rounded square at the bottom left, plus rectangles above it and to its right,
                // leaves only the bottom-left corner round.
                rectF = new RectF(0 + margin, height - diameter, diameter + margin, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, diameter + margin, height - radius);
                canvas.drawRect(rectF, paint);
                rectF = new RectF(0 + radius + margin, 0 + margin, width, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 6: // 下面是圆角
                // A rounded band along the bottom, plus a rectangle down to height - radius that
                // covers the band's top corners, rounds just the two bottom corners.
                rectF = new RectF(0 + margin, height - diameter, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, width, height - radius);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 4: // BOTTOM_RIGHT
                // A rounded square at the bottom right, plus rectangles to its left and above it,
                // rounds only that corner.
                rectF = new RectF(width - diameter, height - diameter, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, width - radius, height);
                canvas.drawRect(rectF, paint);
                rectF = new RectF(width - radius, 0 + margin, width, height - radius);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 5: // 上边是圆角
                // A rounded band along the top, plus a rectangle from y = radius down, rounds just
                // the two top corners.
                rectF = new RectF(0 + margin, 0 + margin, width, diameter + margin);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + radius + margin, width, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 10:
                // A rounded left strip and a rounded bottom band, with a rectangle covering the
                // top-right area, give round top-left, bottom-left and bottom-right corners and a
                // square top-right corner.
                rectF = new RectF(0 + margin, 0 + margin, diameter + margin, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, height - diameter, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + radius + margin, 0 + margin, width, height - radius);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 11:
                // A rounded top band and a rounded right strip, with the bottom-left area filled
                // square, give round top-left, top-right and bottom-right corners.
                rectF = new RectF(0 + margin, 0 + margin, width, diameter + margin);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(width - diameter, 0 + margin, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + radius + margin, width - radius, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 9:
                // A rounded bottom band and a rounded right strip, with the top-left area filled
                // square, give round bottom-left, bottom-right and top-right corners.
                rectF = new RectF(0 + margin, height - diameter, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(width - diameter, 0 + margin, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, width - radius, height - radius);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 12:
                // A rounded top band and a rounded left strip, with the bottom-right area filled
                // square, give round top-left, top-right and bottom-left corners.
                rectF = new RectF(0 + margin, 0 + margin, width, diameter + margin);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, diameter + margin, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + radius + margin, 0 + radius + margin, width, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 13:
                // Rounded squares at the top-left and bottom-right corners, joined by two
                // overlapping rectangles, round that diagonal pair and leave the other two corners
                // square.
                rectF = new RectF(0 + margin, 0 + margin, diameter + margin, diameter + margin);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(width - diameter, height - diameter, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + radius + margin, width - diameter, height);
                canvas.drawRect(rectF, paint);
                rectF = new RectF(0 + diameter + margin, 0 + margin, width, height - radius);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 14:
                // Rounded squares at the top-right and bottom-left corners, with two rectangles
                // filling the rest, round the opposite diagonal pair.
                rectF = new RectF(width - diameter, 0 + margin, width, diameter + margin);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, height - diameter, diameter + margin, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                rectF = new RectF(0 + margin, 0 + margin, width - radius, height - radius);
                canvas.drawRect(rectF, paint);
                rectF = new RectF(0 + radius + margin, 0 + radius + margin, width, height);
                canvas.drawRect(rectF, paint);
                return bitmap;

            case 0: // ALL_CORNERS
            default:
                // A single rounded rectangle over the whole bitmap rounds all four corners with
                // the same radius.
                rectF = new RectF(0 + margin, 0 + margin, width, height);
                canvas.drawRoundRect(rectF, radius, radius, paint);
                return bitmap;
        }
    }

    public int radius;

    public int diameter;

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Glide uses these bytes for its disk cache key. Instances with equal fields write
        // identical bytes and so share cached results.
        messageDigest.update(toString().getBytes(CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        // Instances count as equal only when radius and diameter match, as the disk cache key
        // tells them apart.
        return o instanceof RoundedTransformation
                && ((RoundedTransformation) o).radius == radius
                && ((RoundedTransformation) o).diameter == diameter;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because it uses only radius and diameter. For example, radius 12
        // and diameter 24 give (1475*31 + 12)*31 + 24 = 1417871.
        return (1475 * 31 + radius) * 31 + diameter;
    }

    @Override
    public final String toString() {
        // This text is the disk cache key, so any change to the drawing must also change this
        // string; otherwise bitmaps cached from the old drawing would be reused.
        return "RoundedTransformation(radius=" + this.radius + ", margin=" + 0 +
                ", diameter=" + this.diameter + ", cornerType=" + "ALL" + ")";
    }
}
