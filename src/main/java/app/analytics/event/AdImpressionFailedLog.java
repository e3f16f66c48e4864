/*
 * A no-argument function that builds the failed-impression log text from the MaxAd's unit id, only
 * when invoked.
 */
package app.analytics.event;

import com.applovin.mediation.MaxAd;

public final class AdImpressionFailedLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MaxAd ad;

    @Override
    public final Object invoke() {
        return new StringBuilder("ad_impression ").append(ad.getAdUnitId()).append(" failed").toString();
    }

    public AdImpressionFailedLog(MaxAd ad) {
        super(0);
        this.ad = ad;
    }
}
