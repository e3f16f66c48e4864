/*
 * States the detail page button takes, published through ThemeDetailViewModel's stateLive.
 */
package app.theme.detail;

public enum ThemeButtonState {
    APPLIED,
    APPLY,
    DOWNLOAD,
    DOWNLOADING,
    REWARD_UNLOCK,
    FREE;
}
