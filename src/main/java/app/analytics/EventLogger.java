/*
 * Builds analytics events as string bundles and forwards them to an EventSender. The static
 * logEvent overloads turn their arguments into an EventParams and route through the shared static
 * instance. That instance's send adds keyboard language, a whole-hour time zone and Unix seconds,
 * then passes category, action, label and bundle on.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.event.EventSender;

import java.util.HashMap;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public final class EventLogger {

    public EventSender sender;
    public EventSink sink;
    /**
     * Must be assigned before any static logEvent call, which dereferences it directly; this class
     * never assigns it.
     */
    public static volatile EventLogger instance;
    public static String kbLanguage;

    public EventLogger(EventSender sender, EventSink sink) {
        new HashMap<>();
        this.sender = sender;
        this.sink = sink;
    }

    public static final class EventParams {
        public Bundle bundle;

        public EventParams() {
            bundle = new Bundle();
        }

        public final EventParams put(@NonNull String key, @NonNull String value) {
            bundle.putString(key, value);
            return this;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Extra{bundle=");
            return sb.append(bundle).append('}').toString();
        }
    }

    public static void logEvent(Context context, String category, String action, String label) {
        // The context is unused; the null params become an empty EventParams downstream.
        logEvent(category, action, label, null);
    }

    public static void logEvent(String category, String action, String label, String key, String value) {
        EventParams eventParams = new EventParams();
        if (key != null) {
            eventParams.put(key, value);
        }
        logEvent(category, action, label, eventParams);
    }

    public static void logEvent(String category, String action, String label, EventParams eventParams) {
        instance.send(category, action, label, eventParams != null ? eventParams : new EventParams());
    }

    /**
     * Writes the common keys into the caller's bundle before sending, so a reused EventParams
     * keeps earlier values until they are overwritten.
     */
    public final void send(String category, String action, String label, EventParams eventParams) {
        // The source value is always empty, so this never adds a "source" entry
        if (!eventParams.bundle.containsKey("source") && !TextUtils.isEmpty("")) {
            eventParams.put("source", "");
        }

        if (eventParams.bundle == null) {
            new Bundle();
        }

        // Append language, time zone and current time
        addCommonParams(eventParams.bundle);
        sender.send(category, action, label, eventParams.bundle);
    }

    public final void addCommonParams(Bundle bundle) {
        bundle.putString("kb_lang", "null");
        // The raw offset ignores daylight saving and is truncated to whole hours, so +5:30
        // (19,800,000 ms) gives "5" and -3:30 gives "-3".
        bundle.putString("kb_time_zone",
                String.valueOf(TimeUnit.HOURS.convert(TimeZone.getDefault().getRawOffset(), TimeUnit.MILLISECONDS)));
        // Integer division drops the milliseconds, e.g. 12,999 ms gives 12.
        bundle.putString("kb_current_time", String.valueOf(System.currentTimeMillis() / 1000L));
    }

    public interface EventSink {}
}
