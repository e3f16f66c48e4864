/*
 * The values are declared as download, locked, added, downloading, with ordinals 0 to 3.
 */
package sticker;

/**
 * What a sticker group's detail screen offers: add it, unlock it, share it once added, or wait
 * while it is being added.
 */
public enum StickerStatus {
    DOWNLOAD,
    LOCKED,
    ADDED,
    DOWNLOADING
}
