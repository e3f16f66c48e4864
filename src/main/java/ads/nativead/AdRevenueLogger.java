/*
 * Reports one AdMob paid-ad value as revenue. The micros value is turned into currency units and
 * wrapped in a SingularAdData tagged "AdMob", with the ad unit id and the mediation platform
 * added. It is then sent through Singular.adRevenue and recorded as an AdMobRevenueLog; a failure
 * inside records an AdMobRevenueFailedLog with the ad unit id instead.
 */
package ads.nativead;

import com.google.android.gms.ads.AdValue;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import org.json.JSONException;

import app.analytics.log.AdMobRevenueFailedLog;
import app.analytics.log.AdMobRevenueLog;
import kotlin.jvm.functions.Function5;
import kotlin.Unit;
import runtime.LambdaBase;
import kotlin.jvm.internal.Intrinsics;

public final class AdRevenueLogger extends LambdaBase<Unit> implements Function5<String, AdValue, Object, String, String, Unit> {
    public static final AdRevenueLogger instance = new AdRevenueLogger();

    public AdRevenueLogger() {
        // Arity 5 matches the five arguments of Function5.
        super(5);
    }

    @Override
    public final Unit invoke(String adFormat, AdValue value, Object network, String unitId, String platform) {
        AdValue adValue = (AdValue) value;
        String adUnitId = (String) unitId;
        String mediationAdapterClass = (String) platform;
        // A null adValue fails here, before the try, so it never reaches the failure log below.
        Intrinsics.checkNotNull(adValue, "adValue");
        try {
            String currencyCode = adValue.getCurrencyCode();
            // Micros are millionths of a currency unit, so 2,500,000 gives a revenue of 2.5.
            long valueMicros = adValue.getValueMicros();
            // Calculate revenue from valueMicros.
            double revenue = (double) valueMicros / 1000000.0d;
            SingularAdData revenueEvent = new SingularAdData(
                    "AdMob",
                    currencyCode,
                    revenue
            );
            // Each key has its own catch, so a JSONException on one key still lets the other key
            // and the report go out.
            try {
                revenueEvent.put("ad_unit_id", adUnitId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                revenueEvent.put("ad_mediation_platform", mediationAdapterClass);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Singular.adRevenue(revenueEvent);
            new AdMobRevenueLog(revenueEvent);
        } catch (Exception e) {
            new AdMobRevenueFailedLog(adUnitId);
        }
        return Unit.INSTANCE;
    }
}
