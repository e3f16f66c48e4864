// Stand-in for Crashlytics' AnalyticsDeferredProxy (not served): breadcrumb handlers wait here until
// the analytics connector is available.
package analytics;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.BreadcrumbHandler;
import events.BlockingEventLogger;
import events.BreadcrumbEventReceiver;

/**
 * Fields only; unlike Crashlytics, no constructor waits on the connector.
 */
public final class AnalyticsDeferredProxy {
    public List<BreadcrumbHandler> pendingBreadcrumbHandlers = new ArrayList<>();
    public BreadcrumbEventReceiver breadcrumbSource;
    public BlockingEventLogger analyticsEventLogger;
}
