/*
 * The server's form of one page. The fields have only getters and keep their Java defaults, null
 * and 0, unless filled from outside.
 */
package com.bralerix.data.model.wallpaper.api;

import java.util.List;

public final class ApiWallpaperData {
    private String title;
    private List<ApiWallpaperSection> sections;
    private int offset;

    public final String getTitle() {
        return title;
    }

    public final List<ApiWallpaperSection> getSections() {
        return sections;
    }

    public final int getOffset() {
        return offset;
    }
}
