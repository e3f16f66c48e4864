package app.analytics.log;

public final class AdMobRevenueFailedLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final String adUnitId;

    @Override
    public final Object invoke() {
        // Produces "revenueAdMob <adUnitId> failed" for the ad unit whose revenue could not be
        // reported.
        return android.support.v4.media.b.b(android.support.v4.media.c_2.b("revenueAdMob "), this.adUnitId, " failed");
    }

    public AdMobRevenueFailedLog(String adUnitId) {
        super(0);
        this.adUnitId = adUnitId;
    }
}
