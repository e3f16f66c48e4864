/*
 * The wallpaper is fixed, while hasDelete can be toggled in place. The management screen can
 * therefore change the mark on the same row object without rebuilding it.
 */
package com.bralerix.data.model.wallpaper;

/**
 * A wallpaper row of the management screen; hasDelete marks it for deletion.
 */
public final class WallpaperManagerItem {
    private final Wallpaper wallpaper;
    private boolean hasDelete;

    public WallpaperManagerItem(Wallpaper wallpaper, boolean hasDelete) {
        this.wallpaper = wallpaper;
        this.hasDelete = hasDelete;
    }

    public final Wallpaper getWallpaper() {
        return wallpaper;
    }

    public final boolean getHasDelete() {
        return hasDelete;
    }

    public final void setHasDelete(boolean hasDelete) {
        this.hasDelete = hasDelete;
    }
}
