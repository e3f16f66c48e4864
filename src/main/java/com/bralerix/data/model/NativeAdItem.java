/*
 * A list row holding one ad, set at construction and never replaced.
 */
package com.bralerix.data.model;

import admodel.AdWrapper;

public final class NativeAdItem implements Item {
    private final AdWrapper ad;

    public NativeAdItem(AdWrapper ad) {
        this.ad = ad;
    }

    public final AdWrapper getAd() {
        return ad;
    }
}
