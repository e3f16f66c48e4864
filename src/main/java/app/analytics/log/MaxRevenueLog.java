/*
 * Lazily builds the text logged for a MAX revenue report: "revenueMAX " followed by the held
 * SingularAdData's string form, built only when invoke runs.
 */
package app.analytics.log;

public final class MaxRevenueLog extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final com.singular.sdk.SingularAdData adRevenue;

    @Override
    public final Object invoke() {
        return new StringBuilder("revenueMAX ").append(adRevenue).toString();
    }

    public MaxRevenueLog(com.singular.sdk.SingularAdData adRevenue) {
        super(0);
        this.adRevenue = adRevenue;
    }
}
