/*
 * Returns the bundled wallpaper's drawable id; the Resources argument is not read, so every call
 * gives the same id.
 */
package wallpaper;

import android.content.res.Resources;

import com.ikeyboard.theme.pink.roses.R;

/** The bundled wallpaper that the set-as dialog applies when it has no wallpaper argument. */
public final class WallpaperResources {
    public static int getDefaultWallpaperRes(Resources resources) {
        return R.drawable.wallpaper;
    }
}
