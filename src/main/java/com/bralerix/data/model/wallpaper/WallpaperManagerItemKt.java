/*
 * Builds manager-list entries from wallpapers, one entry per wallpaper in the same order. A null
 * or empty input gives an immutable empty list.
 */
package com.bralerix.data.model.wallpaper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WallpaperManagerItemKt {
    public static final List<WallpaperManagerItem> toManagerItems(List<Wallpaper> list) {
        List<WallpaperManagerItem> managerItems;
        if (!(list == null || list.isEmpty())) {
            ArrayList<WallpaperManagerItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<Wallpaper> it = list.iterator();
            while (it.hasNext()) {
                // Every entry starts with false as its second argument, regardless of the
                // wallpaper.
                arrayList.add(new WallpaperManagerItem(it.next(), false));
            }
            managerItems = arrayList;
        } else {
            managerItems = CollectionsKt.emptyList();
        }
        return managerItems;
    }
}
