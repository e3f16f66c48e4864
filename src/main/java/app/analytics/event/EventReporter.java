/*
 * The analytics instance is fetched during class initialisation, so FirebaseApp must be
 * initialised before this class is first used, or getInstance throws.
 */
package app.analytics.event;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Holds the Firebase Analytics instance that ad impressions are logged to.
 */
public final class EventReporter {
    public static final EventReporter INSTANCE = new EventReporter();

    public static final FirebaseAnalytics eventLogger = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().getApplicationContext());
}
