/*
 * Lists the three content kinds of the fun panel: emoji, emoticon and sticker.
 */
package com.bralerix.inputmethod.keyboard.ui.model.fun;

/**
 * The kinds of content the fun panel shows.
 */
public final class FunModel {
    public enum FunType {
        FUN_TYPE_EMOJI,
        FUN_TYPE_EMOTICON,
        FUN_TYPE_STICKER
    }
}
