package com.bralerix.data.model.wallpaper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import collections.CollectionSizes;
import collections.EmptyLists;

public final class WallpaperManagerItemKt {
    /**
     * Every wallpaper starts unselected (false); null or empty input returns the shared empty
     * list.
     */
    public static final List<WallpaperManagerItem> toManagerItems(List<Wallpaper> list) {
        List<WallpaperManagerItem> managerItems;
        if (!(list == null || list.isEmpty())) {
            ArrayList<WallpaperManagerItem> arrayList = new ArrayList<>(CollectionSizes.sizeOrDefault(list));
            Iterator<Wallpaper> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(new WallpaperManagerItem(it.next(), false));
            }
            managerItems = arrayList;
        } else {
            managerItems = EmptyLists.INSTANCE;
        }
        return managerItems;
    }
}
