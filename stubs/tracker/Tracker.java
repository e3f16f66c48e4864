// Stand-in for the Singular SDK's instance state (its internals, not served): its logger, its context once set
// up, and the error report, which goes to the logger.
package tracker;

import trackercore.TrackerContext;
import trackercore.TrackerLogger;

public final class Tracker {
    public static final TrackerLogger logger = new TrackerLogger();
    public static TrackerContext context;

    public static boolean isInitialized() {
        return context != null;
    }

    public static void reportError(Throwable error) {
        logger.log("reportError", error);
    }
}
