/*
 * Immutable data for one card in the store's theme list, set entirely in the constructor. Nothing
 * here checks or derives a value, so every field is stored exactly as passed, null included.
 */
package com.bralerix.ui.store.threedimen.model;

/**
 * A theme card of the store's theme list; left alternates the card's side.
 */
public final class ThreeDimenThumb {
    public final String thumbUrl;
    public final String action;
    public final String pkgName;
    public final String downloadUrl;
    public final String key;
    public final String name;
    public final boolean left;

    public ThreeDimenThumb(String thumbUrl, String action, String pkgName, String downloadUrl, String key, String name, boolean left) {
        this.thumbUrl = thumbUrl;
        this.action = action;
        this.pkgName = pkgName;
        this.downloadUrl = downloadUrl;
        this.key = key;
        this.name = name;
        this.left = left;
    }
}
