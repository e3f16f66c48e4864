package app.analytics.log;

public final class AdMobRevenueLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final trackingdata.AdRevenue adRevenue;

    @Override
    public final Object invoke() {
        // Prints the revenue through its toString, prefixed "revenueAdMob"; built only when
        // invoked.
        return new StringBuilder("revenueAdMob ").append(adRevenue).toString();
    }

    public AdMobRevenueLog(trackingdata.AdRevenue adRevenue) {
        super(0);
        this.adRevenue = adRevenue;
    }
}
