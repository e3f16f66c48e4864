/*
 * Sets a bitmap as the device wallpaper and reports success as a boolean, returning false on any
 * exception.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.annotation.WorkerThread;

public final class WallpaperSetter {
    @WorkerThread
    public static final boolean setWallpaper(Context context, Bitmap bitmap, Integer flags) {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(context.getApplicationContext());
            // Flags 1 and 2 are WallpaperManager's system and lock screen targets and are used
            // only from API 24; any other case sets the bitmap without flags.
            if (Build.VERSION.SDK_INT >= 24 && flags != null && (flags == 1 || flags == 2)) {
                manager.setBitmap(bitmap, null, true, flags);
            } else if (flags == null) {
                manager.setBitmap(bitmap);
            } else {
                manager.setBitmap(bitmap);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
