/*
 * Four constants with no fields or methods; their order sets each ordinal.
 */
package font;

/**
 * What a cool font's detail screen offers: add it, apply it, unlock it, or wait while it is added.
 */
public enum FontStatus {
    DOWNLOAD,
    APPLY,
    UNLOCK,
    DOWNLOADING
}
