package app.theme.callback;

/**
 * The sticker page that a store row reports its taps to.
 */
public interface StickerItemListener {
}
