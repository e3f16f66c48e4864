/*
 * Unlike Wallpaper, it has no State and no constructor that sets its fields, so each field stays
 * null unless filled from outside. Every getter may therefore return null. A caller must check
 * key, content, author and lock before passing them on, because Wallpaper's writeToParcel
 * dereferences content, author and lock.
 */
package com.bralerix.data.model.wallpaper.api;

import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Lock;
import com.bralerix.data.model.wallpaper.WallpaperContent;

/**
 * A wallpaper as the server sends it; any field may be missing.
 */
public final class ApiWallpaper {
    private String key;
    private String title;
    private WallpaperContent content;
    private String thumbUrl;
    private Author author;
    private Lock lock;

    public final String getKey() {
        return key;
    }

    public final String getTitle() {
        return title;
    }

    public final WallpaperContent getContent() {
        return content;
    }

    public final String getThumbUrl() {
        return thumbUrl;
    }

    public final Author getAuthor() {
        return author;
    }

    public final Lock getLock() {
        return lock;
    }
}
