/*
 * Lazily builds the text logged for an AdMob revenue report: "revenueAdMob " followed by the held
 * SingularAdData's string form, built only when invoke runs.
 */
package app.analytics.log;

public final class AdMobRevenueLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.singular.sdk.SingularAdData adRevenue;

    @Override
    public final Object invoke() {
        return new StringBuilder("revenueAdMob ").append(adRevenue).toString();
    }

    public AdMobRevenueLog(com.singular.sdk.SingularAdData adRevenue) {
        super(0);
        this.adRevenue = adRevenue;
    }
}
