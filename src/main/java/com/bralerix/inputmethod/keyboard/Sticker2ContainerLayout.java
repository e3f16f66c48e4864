/*
 * Frame layout for the sticker board. It offers the recently sent stickers to its recent page.
 */
package com.bralerix.inputmethod.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bralerix.model.Sticker2;

import java.util.List;

import manager.StickerManager;

/**
 * The sticker board's container; its recent page lists the recently sent stickers.
 */
public class Sticker2ContainerLayout extends FrameLayout {

    public Sticker2ContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Sticker2> getRecentSticker() {
        // Asks the StickerManager singleton on every call; this view caches nothing.
        return StickerManager.getInstance().getRecent();
    }
}
