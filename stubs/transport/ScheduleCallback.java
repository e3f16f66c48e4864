// Stand-in for Google datatransport's schedule callback (not served): told when an event is scheduled, with the
// failure if any.
package transport;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
