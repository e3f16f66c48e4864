/*
 * Lazily builds the text logged when a MAX revenue report fails; invoke reads the ad unit id from
 * the held MaxAd, so id "u1" gives "revenueMAX u1 failed".
 */
package app.analytics.log;

import com.applovin.mediation.MaxAd;

public final class MaxRevenueFailedLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final MaxAd ad;

    @Override
    public final Object invoke() {
        return new StringBuilder("revenueMAX ").append(ad.getAdUnitId()).append(" failed").toString();
    }

    public MaxRevenueFailedLog(MaxAd ad) {
        super(0);
        this.ad = ad;
    }
}
