/*
 * report copies the given parameters into one analytics event under category install and action
 * referrer, then adds the referrer and the id. Two static fields hold a referrer, and its
 * parameters, that came before the id.
 */
package referrer;

import android.content.Context;

import app.analytics.EventLogger;

import java.util.Map;

import analytics.Analytics;

/**
 * Reports an install referrer with the advertising id. A referrer that arrives before the id is
 * known waits in pendingReferrer/pendingParams for PendingReferrerTask.
 */
public final class ReferrerReporter {
    public static String pendingReferrer;
    public static Map<String, String> pendingParams;

    public static void report(Context context, String referrer, Map<String, String> params, String gaId) {
        EventLogger.EventParams eventParams = new EventLogger.EventParams();
        // Entries with a null key or a null value are left out, and params itself has to be
        // non-null for the loop to run.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                eventParams.put(entry.getKey(), entry.getValue());
            }
        }
        // These two entries are put after the copied ones.
        eventParams.put("referrer", referrer);
        eventParams.put("ga_id", gaId);
        Analytics.reportEvent(context, "install", "referrer", eventParams);
    }
}
