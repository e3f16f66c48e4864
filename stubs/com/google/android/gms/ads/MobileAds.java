// Stand-in for Google Mobile Ads MobileAds (SDK start-up; nothing to set up here).
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing, while the real call starts the Mobile Ads SDK and its mediation adapters.
     */
    public static void initialize(Context context) {
    }
}
