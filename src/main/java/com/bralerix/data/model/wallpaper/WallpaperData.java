/*
 * Every value is fixed at construction, and the sections list is stored as given. Later changes
 * the caller makes to that list therefore show through getSections.
 */
package com.bralerix.data.model.wallpaper;

import java.util.List;

/**
 * One page of wallpaper sections; offset is where the next page starts, -1 after the last page.
 */
public final class WallpaperData {
    private final String title;
    private final List<WallpaperSection> sections;
    private final int offset;

    public WallpaperData(String title, List<WallpaperSection> sections, int offset) {
        this.title = title;
        this.sections = sections;
        this.offset = offset;
    }

    public final String getTitle() {
        return title;
    }

    public final List<WallpaperSection> getSections() {
        return sections;
    }

    public final int getOffset() {
        return offset;
    }
}
