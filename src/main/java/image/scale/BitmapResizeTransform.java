/*
 * Scales a bitmap to fill a width-by-height box while keeping its aspect ratio, so one side
 * matches the box and the other is at least as large. The target size is fixed at construction,
 * and the pixels come from a filtered Bitmap.createScaledBitmap.
 */
package image.scale;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import transform.BitmapTransform;

public final class BitmapResizeTransform extends BitmapTransform {
    public final int height;
    public final int width;

    public BitmapResizeTransform(BitmapPool pool, int width, int height) {
        super(pool);
        this.width = width;
        this.height = height;
    }

    @Override
    public final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int inWidth = toTransform.getWidth();
        int inHeight = toTransform.getHeight();
        int maxWidth = width;
        int maxHeight = height;
        boolean DEBUG = com.lyft.android.scissors.Flags.debug;
        Rect srcRect;
        // An exact size match skips the ratio math and keeps the input dimensions.
        if (inWidth == maxWidth && inHeight == maxHeight) {
            srcRect = new Rect(0, 0, maxWidth, maxHeight);
        } else {
            float xScale, yScale;
            // Cross-multiplying compares inWidth/inHeight with maxWidth/maxHeight without
            // division: a relatively wider input is scaled to the box height, otherwise to its
            // width. For example, 400x200 into 100x100 gives ratio 100/200 = 0.5 and a result of
            // 200x100.
            if (inWidth * maxHeight > maxWidth * inHeight) {
                xScale = (float) maxHeight;
                yScale = (float) inHeight;
            } else {
                xScale = (float) maxWidth;
                yScale = (float) inWidth;
            }
            float ratio = xScale / yScale;
            // Adding 0.5 before the int cast rounds each side to the nearest pixel.
            int newWidth = (int) ((inWidth * ratio) + 0.5f);
            int newHeight = (int) ((inHeight * ratio) + 0.5f);
            srcRect = new Rect(0, 0, newWidth, newHeight);
        }
        return Bitmap.createScaledBitmap(toTransform, srcRect.width(), srcRect.height(), true);
    }
}
