/*
 * Single-method callback, so a lambda can receive each added sticker group.
 */
package app.theme.callback;

import com.bralerix.model.Sticker2;

/**
 * Told when a sticker group has been added to the keyboard.
 */
public interface StickerChangeListener {
    void onStickerGroupAdded(Sticker2.StickerGroup group);
}
