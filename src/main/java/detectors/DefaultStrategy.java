/*
 * Decides from the saved time of the last hit, and writes a new time only when it returns a hit.
 */
package detectors;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import detection.OpportunityStrategy;

/**
 * Config "2" and unknown values: the opportunity is found at most once a day; the time of the last
 * hit is kept in the preferences.
 */
public final class DefaultStrategy extends OpportunityStrategy {
    static final String LAST_HIT = "opportunity_last_hit";
    static final long INTERVAL = 24L * 60 * 60 * 1000;
    private final SharedPreferences preferences;

    public DefaultStrategy(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public boolean detect() {
        long now = System.currentTimeMillis();
        // A missing key reads as 0, so the first check always hits; after that, a hit at noon
        // blocks every check until noon the next day (86,400,000 ms).
        if (now - preferences.getLong(LAST_HIT, 0L) < INTERVAL) {
            return false;
        }
        preferences.edit().putLong(LAST_HIT, now).apply();
        return true;
    }
}
