// Stand-in for the Facebook SDK's ANR handler state (facebook-core keeps it private): the started flag,
// and start() sends the stored ANR reports through the served ANRHandler.
package monitor;

import com.facebook.internal.instrument.anrreport.ANRHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class Monitor {
    public static final Monitor INSTANCE = new Monitor();
    public static final AtomicBoolean started = new AtomicBoolean(false);

    public static void start() {
        ANRHandler.sendANRReports();
    }
}
