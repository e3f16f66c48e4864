/*
 * A list row holding one Wallpaper. The object is shared, so an unlock made through its State
 * shows in this row too.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;

public final class WallpaperItem implements Item {
    private final Wallpaper wallpaper;

    public WallpaperItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public final Wallpaper getWallpaper() {
        return wallpaper;
    }
}
