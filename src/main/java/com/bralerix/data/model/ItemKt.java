/*
 * Converts domain lists into UI list items, one item per element in source order: wallpapers
 * become WallpaperItem entries and themes become ThemeItem entries. The two helpers treat null
 * input differently, so callers must know which one they are using.
 */
package com.bralerix.data.model;

import com.bralerix.data.model.wallpaper.Wallpaper;
import com.kika.kikaguide.moduleBussiness.theme.model.Theme;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ItemKt {
    public static final List<Item> toItems(List<Wallpaper> list) {
        boolean isNullOrEmpty;
        // A null list and an empty list both produce an immutable empty list, not an error.
        if (list != null && !list.isEmpty()) {
            isNullOrEmpty = false;
        } else {
            isNullOrEmpty = true;
        }
        if (isNullOrEmpty) {
            return CollectionsKt.emptyList();
        }
        // Presized to the input size, since each wallpaper yields exactly one item.
        ArrayList<Item> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Wallpaper> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new WallpaperItem(it.next()));
        }
        return arrayList;
    }

    public static final List<ThemeItem> toThemeItems(List<Theme> list) {
        // Unlike toItems, a null list is rejected by Kotlin's null check and throws, instead of
        // becoming an empty result.
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList<ThemeItem> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator<Theme> it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(new ThemeItem(it.next()));
        }
        return arrayList;
    }
}
