/*
 * Finds and decodes theme images from a theme's res folder by resource name, caching decoded
 * bitmaps in memory. findDrawable lists the xhdpi folder and then the xxhdpi folder at most once
 * each. It returns the first listed file named after the resource plus one of five image
 * extensions, preferring xhdpi. loadBitmap decodes that file and caches only successful results.
 */
package themeres;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.ArrayMap;

import kotlin.text.StringsKt;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

import functions.Listener;

public final class DrawableLoader {

    public final String basePath;
    /**
     * Only decoded bitmaps are stored, so a name that fails is looked up and decoded again on
     * every call.
     */
    public final ArrayMap<String, Bitmap> bitmapCache;
    /**
     * A listing can be null when the folder is missing. These flags stop relisting either way, so
     * files added later are not seen.
     */
    public boolean xhdpiListed;
    public boolean xxhdpiListed;
    public String[] xhdpiFiles;
    public String[] xxhdpiFiles;

    public DrawableLoader(final String filePath) {
        super();
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        basePath = filePath;
        bitmapCache = new ArrayMap<>(6);
    }

    public final Bitmap loadBitmap(String name) {
        Intrinsics.checkNotNullParameter(name, "name");

        final Bitmap bitmap3 = this.bitmapCache.get(name);
        if (bitmap3 != null) return bitmap3;

        Bitmap bitmap = null;
        // Any exception from lookup or decoding is swallowed and gives null.
        try {
            final String file = findDrawable(name);
            // decodeFile returns null for data it can't decode.
            bitmap = file != null ? BitmapFactory.decodeFile(file) : null;
        } catch (Exception e) {
        }

        if (bitmap!=null) this.bitmapCache.put(name, bitmap);
        return bitmap;
    }

    public final String findDrawable(String name) {
        // matches the drawable's file name with any supported image extension
        final Listener function1 = item -> {
            Intrinsics.checkNotNullParameter(item, "it");
            return Intrinsics.areEqual(item, name + ".jpeg") ||
                    Intrinsics.areEqual(item, name + ".jpg") ||
                    Intrinsics.areEqual(item, name + ".png") ||
                    Intrinsics.areEqual(item, name + ".9.png") ||
                    Intrinsics.areEqual(item, name + ".webp");
        };
        if (!this.xhdpiListed) {
            this.xhdpiFiles = new File(basePath + "/res/drawable-xhdpi-v4").list();
            this.xhdpiListed = true;
        }
        String filename1;
        label61:
        {
            String[] result = this.xhdpiFiles;
            if (result != null) {
                final int length = result.length;
                for (int i = 0; i < length; ++i) {
                    final String filename = result[ i ];
                    if ((Boolean) function1.invoke(filename)) {
                        filename1 = filename;
                        break label61;
                    }
                }
            }
            filename1 = null;
        }
        final String filename = filename1;
        // A blank match is treated as no match and falls through to xxhdpi.
        if (filename != null && !StringsKt.isBlank((CharSequence) filename)) {
            StringBuilder result = new StringBuilder();
            result.append(basePath);
            result.append("/res/drawable-xhdpi-v4/");
            result.append(filename);
            return result.toString();
        } else {
            // The xxhdpi folder is listed only when xhdpi has no match.
            if (!this.xxhdpiListed) {
                this.xxhdpiFiles = new File(basePath + "/res/drawable-xxhdpi-v4").list();
                this.xxhdpiListed = true;
            }
            String filename2;
            label35:
            {
                String[] result = this.xxhdpiFiles;
                if (result != null) {
                    final int length = result.length;
                    for (int i = 0; i < length; ++i) {
                        final String candidate = result[ i ];
                        if ((Boolean) function1.invoke(candidate)) {
                            filename2 = candidate;
                            break label35;
                        }
                    }
                }
                filename2 = null;
            }
            final String xxhdpiFilename = filename2;
            String result;
            // Returns the full xxhdpi path, or null when neither folder holds the image.
            if (xxhdpiFilename != null && !StringsKt.isBlank((CharSequence) xxhdpiFilename))
                result = basePath + "/res/drawable-xxhdpi-v4/" + xxhdpiFilename;
            else
                result = null;
            return result;
        }
    }
}
