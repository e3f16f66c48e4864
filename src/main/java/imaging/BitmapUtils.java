/*
 * Static bitmap helpers with no shared state. Both save paths make the parent folder and stream
 * compressed output into the file; blur reads every pixel into an int array and averages it in two
 * one-dimensional passes, close to a square box of side 2r+1 at far fewer reads per pixel.
 */
package imaging;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bitmaps to files, blurs and scales them.
 */
public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * Saves the bitmap as a JPEG at path, making its folder first.
     */
    public static void saveBitmap(Bitmap bitmap, String path) throws IOException {
        save(bitmap, new File(path), Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * Saves the bitmap to file in the given format and quality, making its folder first.
     */
    public static File save(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality) throws IOException {
        File parent = file.getParentFile();
        // A bare file name has no parent, so no folder is made; if the folder still can't be made,
        // opening the stream throws FileNotFoundException.
        if (parent != null) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, quality, out);
        }
        return file;
    }

    /**
     * Returns a copy of the bitmap scaled by factor.
     */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, float factor) {
        // Each side stays at least 1, since createScaledBitmap rejects zero: 100×40 at factor 0.01
        // rounds to 1×0 and becomes 1×1.
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns a blurred copy of the bitmap: a box blur of the given radius, across then down.
     */
    public static Bitmap blur(Bitmap bitmap, float radius) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Rounded and kept at least 1, so a radius of 0.4 still uses a 3-pixel window.
        int r = Math.max(1, Math.round(radius));
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] pass = new int[pixels.length];
        // Rows first, with neighbours one index apart; then columns over the first pass's output,
        // a whole row apart, writing back into pixels.
        boxBlur(pixels, pass, width, height, r, 1, width);
        boxBlur(pass, pixels, height, width, r, width, 1);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** Averages each pixel with its r neighbours on either side along one direction. */
    private static void boxBlur(int[] in, int[] out, int length, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, green = 0, blue = 0, count = 0;
                // The window is clipped at the edges and count keeps its real size: with r = 2,
                // pixel 0 averages indexes 0 to 2.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = in[start + k * step];
                    // Unsigned shift keeps alpha in 0 to 255; a signed one would make opaque alpha
                    // negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xff;
                    green += (c >> 8) & 0xff;
                    blue += c & 0xff;
                    count++;
                }
                out[start + i * step] = (a / count) << 24 | (red / count) << 16 | (green / count) << 8 | blue / count;
            }
        }
    }
}
