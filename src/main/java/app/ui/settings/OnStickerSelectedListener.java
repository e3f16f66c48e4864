/*
 * Single-method callback that hands a chosen Theme2 to its implementer.
 */
package app.ui.settings;

import app.keyboard.theme.Theme2;

public interface OnStickerSelectedListener {
    void onSelect(Theme2 theme2);
}
