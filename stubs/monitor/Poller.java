// Stand-in for the Facebook SDK's ANR detector state (facebook-core keeps it private): its scheduler and
// the poll task, which checks the process for an ANR through the served ANRDetector.
package monitor;

import android.app.ActivityManager;
import android.content.Context;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.anrreport.ANRDetector;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class Poller {
    public static final Poller INSTANCE = new Poller();
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    public static final Runnable task = () -> ANRDetector.checkProcessError(
            (ActivityManager) FacebookSdk.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE));
}
