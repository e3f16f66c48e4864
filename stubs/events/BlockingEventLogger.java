// Stand-in for Crashlytics' BlockingAnalyticsEventLogger (not served): wraps the origin logger.
package events;

public final class BlockingEventLogger {
    public final CrashlyticsOriginEventLogger logger;

    public BlockingEventLogger(CrashlyticsOriginEventLogger logger) {
        this.logger = logger;
    }
}
