// Stand-in for the Facebook SDK's tracking switch (facebook-core keeps it private): the enabled flag that
// the merged feature callback sets.
package tracking;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackingManager {
    public static final TrackingManager INSTANCE = new TrackingManager();
    public static final AtomicBoolean enabled = new AtomicBoolean(false);
}
