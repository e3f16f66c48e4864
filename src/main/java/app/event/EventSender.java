/*
 * Forwards app events to Firebase Analytics under one joined name, with the bundle as the event's
 * parameters.
 */
package app.event;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Hands each app event to Firebase Analytics, named category_action[_label].
 */
public final class EventSender {
    public final Context context;

    public EventSender(Context context) {
        // The application context outlives any activity passed in, so holding it keeps no screen
        // alive.
        this.context = context.getApplicationContext();
    }

    public final void send(String category, String action, String label, Bundle bundle) {
        // An empty or null label is left out: ("store", "open", null) becomes store_open, and with
        // label "gif" it becomes store_open_gif.
        String name = TextUtils.isEmpty(label) ? category + "_" + action : category + "_" + action + "_" + label;
        FirebaseAnalytics.getInstance(context).logEvent(name, bundle);
    }
}
