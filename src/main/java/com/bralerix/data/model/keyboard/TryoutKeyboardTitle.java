/*
 * Unlike the ad row, the view type is passed in, so one class can stand for several title kinds.
 * Both the view type and the time string are fixed at construction.
 */
package com.bralerix.data.model.keyboard;

import com.bralerix.data.model.Multiple;

/**
 * The chat-style title row of the try-out screen, with the time it shows.
 */
public final class TryoutKeyboardTitle implements Multiple {
    private final int viewType;
    private final String time;

    public TryoutKeyboardTitle(int viewType, String time) {
        this.viewType = viewType;
        this.time = time;
    }

    public final String getTime() {
        return time;
    }

    @Override
    public final int getViewType() {
        return viewType;
    }
}
