/*
 * Both overloads pass page and action to EventLogger.logEvent with a null third argument; the
 * short form also sends no params.
 */
package analytics;

import android.content.Context;

import app.analytics.EventLogger;

/**
 * Page events: a page and what happened on it, without a label, through the app's EventLogger.
 */
public final class Analytics {
    public static void reportEvent(Context context, String page, String action) {
        reportEvent(context, page, action, null);
    }

    public static void reportEvent(Context context, String page, String action, EventLogger.EventParams params) {
        EventLogger.logEvent(page, action, null, params);
    }
}
