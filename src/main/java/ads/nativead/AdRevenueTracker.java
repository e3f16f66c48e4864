/*
 * Reports one displayed ad's revenue in two separate steps: first to Singular as ad revenue data
 * tagged with ad unit, network and format, then as an "ad_impression" analytics event through
 * EventReporter. Each step has its own catch, so a failure in the first still lets the second run.
 * Each failure creates its own failed-log object holding the ad. The shared INSTANCE is the
 * callable handed out as a two-argument Kotlin function.
 */
package ads.nativead;

import android.os.Bundle;

import app.analytics.event.AdImpressionFailedLog;
import app.analytics.event.AdImpressionLog;
import app.analytics.event.EventReporter;
import app.analytics.log.MaxRevenueFailedLog;
import app.analytics.log.MaxRevenueLog;

import com.applovin.mediation.MaxAd;
import com.singular.sdk.Singular;
import com.singular.sdk.SingularAdData;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import org.json.JSONException;

/* ========== Analytics ========== */
public final class AdRevenueTracker extends Lambda implements Function2 {

    public static final AdRevenueTracker INSTANCE = new AdRevenueTracker();

    public AdRevenueTracker() {
        // Arity 2 matches the two parameters of invoke, as the Kotlin Lambda base expects.
        super(2);
    }

    @Override
    public Object invoke(Object oid, Object adData) {
        // The cast sits outside every try, so a second argument that is not a MaxAd throws
        // ClassCastException to the caller.
        MaxAd maxAd = (MaxAd) adData;
        try {
            // Report the ad revenue
            SingularAdData bundle = new SingularAdData("AppLovin", "USD", maxAd.getRevenue());
            String adUnitId = maxAd.getAdUnitId();
            // Each put has its own catch, so a field that fails is skipped and the remaining
            // fields and the revenue call still go ahead.
            try {
                bundle.put("ad_unit_id", adUnitId);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            String networkName = maxAd.getNetworkName();
            try {
                bundle.put("ad_mediation_platform", networkName);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            String format = maxAd.getFormat().getLabel();
            try {
                bundle.put("ad_type", format);
            } catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
            Singular.adRevenue(bundle);
            new MaxRevenueLog(bundle);
        }
        catch (Exception e) {
            new MaxRevenueFailedLog(maxAd);
        }
        EventReporter reporter = EventReporter.INSTANCE;
        // Log an ad_impression event
        try {
            // Skip records if network not assigned or admob
            String network = maxAd.getNetworkName();
            // The match ignores case, so "AdMob" or "ADMOB" also skip the event.
            if (network != null && !StringsKt.equals(network, "Admob", true)) {
                Bundle bundle = new Bundle();
                bundle.putString("ad_platform", "AppLovin");
                bundle.putString("ad_source", network);
                bundle.putString("ad_format", maxAd.getFormat().getLabel());
                bundle.putString("ad_unit_name", maxAd.getAdUnitId());
                bundle.putString("currency", "USD");
                bundle.putDouble("value", maxAd.getRevenue());
                EventReporter.eventLogger.logEvent("ad_impression", bundle);
                new AdImpressionLog(bundle);
            }
        }
        catch (Exception e) {
            new AdImpressionFailedLog(maxAd);
        }
        return Unit.INSTANCE;
    }
}
