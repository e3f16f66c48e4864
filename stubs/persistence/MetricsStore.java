// Stand-in for Google datatransport's ClientHealthMetricsStore (not served): counts dropped events.
package persistence;

import metrics.LogEventDropped;

public interface MetricsStore {
    void recordDropped(long count, LogEventDropped.Reason reason, String logSource);
}
