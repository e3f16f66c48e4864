// Stand-in for Crashlytics' BreadcrumbAnalyticsEventReceiver (not served): hands analytics events to
// the registered breadcrumb handlers.
package events;

import java.util.ArrayList;
import java.util.List;

import breadcrumbs.BreadcrumbHandler;

public final class BreadcrumbEventReceiver {
    public final List<BreadcrumbHandler> handlers = new ArrayList<>();

    public void registerBreadcrumbHandler(BreadcrumbHandler handler) {
        handlers.add(handler);
    }

    public void onEvent(String name) {
        for (BreadcrumbHandler handler : handlers) {
            handler.handleBreadcrumb("$A$:" + name);
        }
    }
}
