/*
 * Maps dataset and API payloads into the app's Wallpaper, WallpaperSection and WallpaperData
 * models. The Page and Resource dataset inputs are lenient: null strings become empty strings and
 * a missing lock becomes Lock(1). Api inputs are strict: a wallpaper with any missing field is
 * dropped. The data-level converters call the section converters, which call toWallpaper on each
 * item, so data flows from dataset to sections to wallpapers.
 */
package com.bralerix.data.model.wallpaper.api;

import com.bralerix.data.model.dataset.PageDataset;
import com.bralerix.data.model.dataset.PageItem;
import com.bralerix.data.model.dataset.PageSectionItem;
import com.bralerix.data.model.dataset.ResourceAuthor;
import com.bralerix.data.model.dataset.ResourceWallpaperContent;
import com.bralerix.data.model.dataset.ResourceWallpaperData;
import com.bralerix.data.model.dataset.ResourceWallpaperItem;
import com.bralerix.data.model.wallpaper.Author;
import com.bralerix.data.model.wallpaper.Lock;
import com.bralerix.data.model.wallpaper.Wallpaper;
import com.bralerix.data.model.wallpaper.WallpaperContent;
import com.bralerix.data.model.wallpaper.WallpaperData;
import com.bralerix.data.model.wallpaper.WallpaperSection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TransformationsKt {
    /**
     * Every null field gets a fallback here, so this overload never returns null.
     */
    public static final Wallpaper toWallpaper(PageItem pageItem) {
        Intrinsics.checkNotNullParameter(pageItem, "<this>");
        String key = pageItem.getKey();
        String str = "";
        if (key == null) {
            key = str;
        }
        String title = pageItem.getTitle();
        if (title == null) {
            title = str;
        }
        // Page entries supply no image URL in this mapping, so the content is always built with an
        // empty one.
        WallpaperContent wallpaperContent = new WallpaperContent("");
        String thumbUrl = pageItem.getThumbUrl();
        if (thumbUrl == null) {
            thumbUrl = str;
        }
        // The author name is likewise always empty for page entries.
        Author author = new Author(str);
        Lock lock = pageItem.getLock();
        if (lock == null) {
            lock = new Lock(1);
        }
        return new Wallpaper(key, title, wallpaperContent, thumbUrl, author, lock, null, 64, null);
    }

    /**
     * Unlike the page overload, this returns null when the wrapped item is absent. Otherwise every
     * missing field, including nested content and author, falls back to an empty string.
     */
    public static final Wallpaper toWallpaper(ResourceWallpaperData resourceWallpaperData) {
        Intrinsics.checkNotNullParameter(resourceWallpaperData, "<this>");
        ResourceWallpaperItem item = resourceWallpaperData.getItem();
        if (item == null) {
            return null;
        }
        String key = item.getKey();
        String str = "";
        if (key == null) {
            key = str;
        }
        String title = item.getTitle();
        if (title == null) {
            title = str;
        }
        ResourceWallpaperContent content = item.getContent();
        // A null content object and a null image URL both end up as an empty string.
        String imageUrl = content != null ? content.getImageUrl() : null;
        if (imageUrl == null) {
            imageUrl = str;
        }
        WallpaperContent wallpaperContent = new WallpaperContent(imageUrl);
        String thumbUrl = item.getThumbUrl();
        if (thumbUrl == null) {
            thumbUrl = str;
        }
        ResourceAuthor author = item.getAuthor();
        String name = author != null ? author.getName() : null;
        // str still holds the empty string at this point, so a missing author or a missing name
        // gives an Author with an empty name.
        if (name != null) {
            str = name;
        }
        Author author2 = new Author(str);
        Lock lock = item.getLock();
        if (lock == null) {
            lock = new Lock(1);
        }
        return new Wallpaper(key, title, wallpaperContent, thumbUrl, author2, lock, null, 64, null);
    }

    /**
     * All or nothing: if any of the six fields is null, this returns null, and callers must filter
     * those results out.
     */
    public static final Wallpaper toWallpaper(ApiWallpaper apiWallpaper) {
        Intrinsics.checkNotNullParameter(apiWallpaper, "<this>");
        boolean isComplete = true;
        if (apiWallpaper.getKey() == null || apiWallpaper.getTitle() == null || apiWallpaper.getContent() == null || apiWallpaper.getThumbUrl() == null || apiWallpaper.getAuthor() == null || apiWallpaper.getLock() == null) {
            isComplete = false;
        }
        if (!isComplete) {
            return null;
        }
        return new Wallpaper(apiWallpaper.getKey(), apiWallpaper.getTitle(), apiWallpaper.getContent(), apiWallpaper.getThumbUrl(), apiWallpaper.getAuthor(), apiWallpaper.getLock(), null, 64, null);
    }

    /**
     * Null sections become an empty list, and each section is converted in order. The title and
     * offset are copied exactly as the getters return them.
     */
    public static final WallpaperData toWallpaperData(PageDataset pageDataset) {
        List list;
        Intrinsics.checkNotNullParameter(pageDataset, "<this>");
        List<PageSectionItem> sections = pageDataset.getSections();
        if (sections != null) {
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(sections, 10));
            Iterator<PageSectionItem> it = sections.iterator();
            while (it.hasNext()) {
                list.add(toWallpaperSection(it.next()));
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        return new WallpaperData(pageDataset.getTitle(), list, pageDataset.getOffset());
    }

    /**
     * Each API section maps to exactly one WallpaperSection, in order; the title and offset are
     * copied from the API object.
     */
    public static final WallpaperData toWallpaperData(ApiWallpaperData apiWallpaperData) {
        Intrinsics.checkNotNullParameter(apiWallpaperData, "<this>");
        String title = apiWallpaperData.getTitle();
        List<ApiWallpaperSection> sections = apiWallpaperData.getSections();
        ArrayList<WallpaperSection> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sections, 10));
        Iterator<ApiWallpaperSection> it = sections.iterator();
        while (it.hasNext()) {
            arrayList.add(toWallpaperSection(it.next()));
        }
        return new WallpaperData(title, arrayList, apiWallpaperData.getOffset());
    }

    /**
     * Title and key are passed through as-is. A null item list gives an empty section; otherwise
     * each page item becomes exactly one wallpaper, so the counts match.
     */
    public static final WallpaperSection toWallpaperSection(PageSectionItem pageSectionItem) {
        List list;
        Intrinsics.checkNotNullParameter(pageSectionItem, "<this>");
        String title = pageSectionItem.getTitle();
        String key = pageSectionItem.getKey();
        List<PageItem> items = pageSectionItem.getItems();
        if (items != null) {
            list = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
            Iterator<PageItem> it = items.iterator();
            while (it.hasNext()) {
                list.add(toWallpaper(it.next()));
            }
        } else {
            list = CollectionsKt.emptyList();
        }
        return new WallpaperSection(title, key, list);
    }

    /**
     * Incomplete API wallpapers are skipped, so the section may hold fewer wallpapers than it
     * received. For example, three items where one lacks a lock yield two wallpapers.
     */
    public static final WallpaperSection toWallpaperSection(ApiWallpaperSection apiWallpaperSection) {
        Intrinsics.checkNotNullParameter(apiWallpaperSection, "<this>");
        List<ApiWallpaper> items = apiWallpaperSection.getItems();
        ArrayList<Wallpaper> arrayList = new ArrayList<>();
        for (ApiWallpaper apiWallpaper : items) {
            Wallpaper wallpaper = toWallpaper(apiWallpaper);
            if (wallpaper != null) {
                arrayList.add(wallpaper);
            }
        }
        // The section's title and key are always empty strings; only the filtered wallpapers come
        // from the API object.
        return new WallpaperSection("", "", arrayList);
    }
}
