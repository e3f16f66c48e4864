/*
 * Holds one ad fixed at construction. getViewType always returns 1, whatever the ad, so every
 * instance is the same row kind.
 */
package com.bralerix.data.model.keyboard;

import admodel.AdWrapper;

import com.bralerix.data.model.Multiple;

/**
 * The ad row of the try-out screen (view type 1).
 */
public final class TryoutKeyboardAd implements Multiple {
    private final AdWrapper ad;

    public TryoutKeyboardAd(AdWrapper ad) {
        this.ad = ad;
    }

    public final AdWrapper getAd() {
        return ad;
    }

    @Override
    public final int getViewType() {
        return 1;
    }
}
