/*
 * Loads a background image off the main thread from an asset, a file path or a content URI, and
 * optionally averages its colour for the theme editor activity. execute(true) requests the
 * average; otherwise the colour stays white. doInBackground calls loadBitmap and returns the
 * bitmap and colour as a Pair. onPostExecute stores that bitmap as both the original and the
 * processed background, previews it, then applies popup colour and blur and refreshes the preview.
 * A failed load yields a null bitmap and no update.
 */
package app.image;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import memory.MemoryUtils;

import com.bralerix.model.CustomTheme2;
import com.bralerix.tortaren.TortaRenActivity;
import com.bralerix.tortaren.TortaRenActivity$BackgroundLoadCallback;

import app.util.Utils;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class BitmapLoadTask extends AsyncTask<Boolean, Void, Pair<Bitmap, Integer>> {
    public ContentResolver contentResolver;
    public Uri uri;
    public AssetManager assets;

    /**
     * Has no methods; onPostExecute casts the instance to TortaRenActivity$BackgroundLoadCallback,
     * so any other implementation fails there with ClassCastException.
     */
    public interface Callback {
    }

    public Callback callback;

    public BitmapLoadTask(Application application, @NonNull Uri uri, @NonNull Callback callback) {
        this.contentResolver = application.getContentResolver();
        this.uri = uri;
        this.callback = callback;
        this.assets = application.getAssets();
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        // Fails fast on the main thread, before any background work, if callback is null.
        Objects.requireNonNull(callback);
    }

    @Override
    public final Pair<Bitmap, Integer> doInBackground(Boolean... params) {
        long start = SystemClock.elapsedRealtime();
        Bitmap bitmap = null;
        // Exceptions from loadBitmap, including one from a URI with no path segments, are logged
        // and leave bitmap null.
        try {
            bitmap = loadBitmap(uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        long end = SystemClock.elapsedRealtime();
        // Color.WHITE equals -1, which onPostExecute treats as no colour.
        int backgroundColor = Color.WHITE;
        if (params.length > 0 && params[0] && bitmap != null) {
            // Average colour over all pixels of the bitmap
            int pixelCount = bitmap.getWidth() * bitmap.getHeight();
            int[] pixels = new int[pixelCount];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Long sums avoid int overflow: 4000 by 3000 pixels times 255 is about 3.06 billion.
            long red = 0L;
            long green = 0L;
            long blue = 0L;
            for (int i = 0; i < pixelCount; i++) {
                int pixel = pixels[i];
                // Shifting by 16 and 8 and masking with 0xff extract red and green from the packed
                // ARGB pixel; alpha is ignored.
                red += (long) (pixel >> 16 & 0xff);
                green += (long) (pixel >> 8 & 0xff);
                blue += (long) (pixel & 0xff);
            }
            long count = pixelCount;
            backgroundColor = Color.rgb((int) (red / count), (int) (green / count), (int) (blue / count));
        }

        return new Pair<>(bitmap, backgroundColor);
    }

    @WorkerThread
    public final Bitmap loadBitmap(Uri uri) throws IOException {
        Bitmap bitmap = null;
        // Only the first path segment picks the source; a path of /android_asset/bg/a.png opens
        // the asset bg/a.png.
        String prefix = uri.getPathSegments().get(0);
        if (prefix.equals("android_asset")) {
            InputStream is = assets.open(uri.getPath().replace("/android_asset/", ""));
            if (is == null) {
                return null;
            }
            try {
                bitmap = BitmapFactory.decodeStream(is);
                return bitmap;
            } finally {
                Utils.closeQuietly(is);
            }
        }
        // Otherwise the URI string is tried as a file path, falling back to the content resolver
        // when no such file exists.
        File file = new File(uri.toString());
        if (file.exists()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            bitmap = BitmapFactory.decodeFile(uri.toString(), options);
        } else {
            ParcelFileDescriptor parcelFileDescriptor =
                    contentResolver.openFileDescriptor(uri, "r");
            if (parcelFileDescriptor != null) {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                BitmapFactory.Options options = new BitmapFactory.Options();
                try {
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
                } catch (OutOfMemoryError e) {
                    MemoryUtils.onOutOfMemory();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                    // For example, 1080 / 528 is about 2.05, giving 3; 800 / 528 is about 1.52,
                    // giving the minimum of 2.
                    float widthDivider = (float) Math.ceil(options.outWidth / 528f);
                    float k = widthDivider >= 2 ? widthDivider : 2;
                    options.inJustDecodeBounds = false;
                    options.inSampleSize = (int) k;
                    bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options);
                }
                finally {
                    parcelFileDescriptor.close();
                }
            }
        }
        return bitmap;
    }

    @Override
    public final void onPostExecute(Pair<Bitmap, Integer> result) {
        super.onPostExecute(result);
        // A null result or null bitmap skips every update below.
        if (result != null && result.first != null) {
            Bitmap bitmap = result.first;
            int color = result.second;
            TortaRenActivity$BackgroundLoadCallback loadCallback = (TortaRenActivity$BackgroundLoadCallback) callback;
            TortaRenActivity activity = loadCallback.this$0;
            activity.originalBackground = bitmap;
            activity.processedBackground = bitmap;
            activity.preview.showBackground(bitmap);
            CustomTheme2 customTheme = activity.customTheme;
            customTheme.backgroundColor = -1;
            // A colour of -1, white, leaves the popup colour unchanged.
            if (color != -1) {
                customTheme.popupBackgroundColor = color;
                activity.applyPopupBackgroundColor(color);
            }
            activity.applyBlur(activity.customTheme.blur, false);
            int keyBorderOpacity = activity.customTheme.keyBorderOpacity;
            loadCallback.this$0.refreshPreview();
            // onLoaded is optional and runs last.
            Runnable onLoaded = loadCallback.val$onLoaded;
            if (onLoaded == null) {
                return;
            }
            onLoaded.run();
            return;
        }
        Objects.requireNonNull(callback);
    }
}
