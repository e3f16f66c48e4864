/*
 * One eager, process-wide instance whose public fields callers read and write directly, with no
 * locking.
 */
package gf;

/**
 * When the sticker hint was last shown and for which edit field, and whether the sticker entry
 * carries a red dot for stickers not seen yet.
 */
public final class StickerState {
    private static final StickerState INSTANCE = new StickerState();

    public long lastShownTime;
    public int lastFieldId;
    public boolean redDotEnabled = true;
    public int unseenCount;

    public static StickerState getInstance() {
        return INSTANCE;
    }

    public boolean isRedDotEnabled() {
        return redDotEnabled;
    }

    public boolean hasUnseen() {
        // Zero or a negative count both read as nothing unseen.
        return unseenCount > 0;
    }
}
