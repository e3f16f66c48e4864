/*
 * A titled, keyed group of wallpapers. All three values are fixed at construction, and the list is
 * kept as passed, so getItems returns the caller's own list.
 */
package com.bralerix.data.model.wallpaper;

import java.util.List;

public final class WallpaperSection {
    private final String title;
    private final String key;
    private final List<Wallpaper> items;

    public WallpaperSection(String title, String key, List<Wallpaper> items) {
        this.title = title;
        this.key = key;
        this.items = items;
    }

    public final String getTitle() {
        return title;
    }

    public final String getKey() {
        return key;
    }

    public final List<Wallpaper> getItems() {
        return items;
    }
}
