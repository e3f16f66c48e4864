/*
 * Only the item list is kept, and it stays null until filled.
 */
package com.bralerix.data.model.wallpaper.api;

import java.util.List;

public final class ApiWallpaperSection {
    private List<ApiWallpaper> items;

    public final List<ApiWallpaper> getItems() {
        return items;
    }
}
