/*
 * Wraps one wallpaper fixed at construction. The same Wallpaper object is returned, so changes to
 * its State show here too.
 */
package com.bralerix.data.model.wallpaper;

import com.bralerix.data.model.Item;

/**
 * The large preview row at the top of the wallpaper detail list.
 */
public final class WallpaperPreviewItem implements Item {
    private final Wallpaper wallpaper;

    public WallpaperPreviewItem(Wallpaper wallpaper) {
        this.wallpaper = wallpaper;
    }

    public final Wallpaper getWallpaper() {
        return wallpaper;
    }
}
