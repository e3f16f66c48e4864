/*
 * One-argument predicate that is true when a WallpaperManagerItem's wallpaper key equals the key
 * of the wallpaper it was built with. It is used to remove list entries.
 */
package ui.wallpaper.manager;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperManagerItem;

import kotlin.jvm.internal.Intrinsics;
import functions.Listener;
import runtime.LambdaBase;

public final class WallpaperKeyMatcher extends LambdaBase implements Listener {
    public final Wallpaper wallpaper;

    public WallpaperKeyMatcher(Wallpaper wallpaper) {
        super(1);
        this.wallpaper = wallpaper;
    }

    @Override
    public final Object invoke(Object o) {
        WallpaperManagerItem wallpaperManagerItem = (WallpaperManagerItem) o;
        Intrinsics.checkNotNullParameter(wallpaperManagerItem, "it");
        // areEqual is null-safe, so a null key on both sides counts as a match, while a null on
        // only one side does not.
        return Boolean.valueOf(Intrinsics.areEqual(wallpaperManagerItem.getWallpaper().getKey(), this.wallpaper.getKey()));
    }
}
