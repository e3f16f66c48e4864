// Stand-in for a Facebook SDK tracker the merged gatekeeper callback starts (facebook-core keeps it private):
// its enabled flag and start, which marks it started.
package tracking;

public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();
    public static boolean enabled;
    public boolean started;

    public void start() {
        started = true;
    }
}
