/*
 * Lazily builds the text logged when an AdMob revenue report fails for an ad unit; for ad unit id
 * "u1" invoke returns "revenueAdMob u1 failed".
 */
package app.analytics.log;

public final class AdMobRevenueFailedLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String adUnitId;

    @Override
    public final Object invoke() {
        return new StringBuilder("revenueAdMob ").append(this.adUnitId).append(" failed").toString();
    }

    public AdMobRevenueFailedLog(String adUnitId) {
        super(0);
        this.adUnitId = adUnitId;
    }
}
