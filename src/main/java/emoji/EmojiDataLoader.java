/*
 * Finds the emoji board's view stack through the running keyboard and does nothing while none
 * runs; otherwise it pops the board and removes its cached screen.
 */
package emoji;

import app.nav.ViewStack;

import board.BoardType;

import ce.Screen;

import floating.FloatSettings;

/**
 * The emoji board lays its grid out for the keyboard's width: after a layout change the board in
 * use and its cached copy are dropped, so the next open builds it for the new width.
 */
public final class EmojiDataLoader {

    public static void reload() {
        ViewStack stack = FloatSettings.stackOf(BoardType.BOARD_EMOJI);
        if (stack == null) {
            return;
        }
        stack.popScreen(BoardType.BOARD_EMOJI);
        Screen cached = stack.cache.remove(BoardType.BOARD_EMOJI.getClassName());
        if (cached != null) {
            // The removed screen is destroyed here because the cache no longer holds it.
            cached.onDestroy();
        }
    }
}
