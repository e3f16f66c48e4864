// Stand-in for Crashlytics' CrashlyticsAnalyticsListener (not served): the receivers it forwards to.
package analytics;

import android.os.Bundle;

import connector.AnalyticsConnector;
import events.BlockingEventLogger;
import events.BreadcrumbEventReceiver;

public final class CrashlyticsAnalyticsListener implements AnalyticsConnector.Listener {
    public BreadcrumbEventReceiver breadcrumbEventReceiver;
    public BlockingEventLogger crashlyticsOriginEventReceiver;

    @Override
    public void onMessageTriggered(int id, Bundle extras) {
        // Crash-origin events never reach crashlyticsOriginEventReceiver here, unlike Crashlytics.
        if (breadcrumbEventReceiver != null && extras != null) {
            breadcrumbEventReceiver.onEvent(extras.getString("name"));
        }
    }
}
