/*
 * Checks that an event logged with extra parameters reaches the Firebase Analytics recorder under
 * a name joined from its parts. It should carry the caller's parameters plus common time
 * parameters. It also checks that remote config lookups fall back to their defaults.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.util.Pair;

import app.config.RemoteConfigReader;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EventLoggerTest {

    @Test
    public void eventWithParamsReachesTheSenderWithTheCommonParams() {
        TimeZone saved = TimeZone.getDefault();
        // Kolkata is five and a half hours ahead of UTC, yet "5" is expected below, so the zone
        // parameter carries only the whole hours.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            EventLogger.logEvent("theme_detail_page", "show", "page", new EventLogger.EventParams().put("name", "Roses"));
        } finally {
            // Restored in finally so that a failing call cannot leave the changed default zone in
            // place for later tests.
            TimeZone.setDefault(saved);
        }
        List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents;
        // Taking the last entry keeps the check independent of anything logged before this call.
        Pair<String, Bundle> event = events.get(events.size() - 1);
        // The event name is the three arguments joined with underscores.
        assertEquals("theme_detail_page_show_page", event.first);
        assertEquals("Roses", event.second.getString("name"));
        assertEquals("5", event.second.getString("kb_time_zone"));
        assertNotNull(event.second.getString("kb_current_time"));
    }

    @Test
    public void remoteConfigKeyAnswersItsDefault() {
        assertEquals("{}", RemoteConfigReader.getConfigValue("theme_creator_background"));
        // An unknown key answers an empty string, not null.
        assertEquals("", RemoteConfigReader.getConfigValue("no_such_key"));
    }
}
