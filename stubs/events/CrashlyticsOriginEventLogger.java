// Stand-in for Crashlytics' CrashlyticsOriginAnalyticsEventLogger (not served): logs events through the connector.
package events;

import connector.AnalyticsConnector;

public class CrashlyticsOriginEventLogger {
    public final AnalyticsConnector connector;

    public CrashlyticsOriginEventLogger(AnalyticsConnector connector) {
        this.connector = connector;
    }
}
