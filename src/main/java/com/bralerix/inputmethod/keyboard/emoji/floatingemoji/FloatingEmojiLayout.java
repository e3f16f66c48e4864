/*
 * A relative layout that counts as showing only while both its showing flag and its visibility say
 * so.
 */
package com.bralerix.inputmethod.keyboard.emoji.floatingemoji;

import android.content.Context;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The layer the floating emoji board shows over the keyboard; it counts as showing until its host
 * hides it.
 */
public final class FloatingEmojiLayout extends RelativeLayout {
    /**
     * Starts true, so a newly built layer counts as showing until the flag is cleared.
     */
    public final AtomicBoolean showing = new AtomicBoolean(true);

    public FloatingEmojiLayout(Context context) {
        super(context);
    }

    public boolean isShowing() {
        // Both must hold: a layer that is set GONE or INVISIBLE reports false even while the flag
        // is still true.
        return showing.get() && getVisibility() == VISIBLE;
    }

    /** The emojis changed: drawn again. */
    public void refresh() {
        // Layout is requested as well as a redraw, so a change in the emojis' size is picked up.
        requestLayout();
        invalidate();
    }
}
