// Stand-in for Google datatransport's SQLiteEventStore (not served): its cursor function type, the
// default payload encoding and the dropped-event count it records.
package eventstore;

import java.util.HashMap;
import java.util.Map;

import metrics.LogEventDropped;
import transport.Encoding;

public class EventStore {
    public static final Encoding ENCODING = Encoding.of("proto");

    public final Map<String, Long> droppedEvents = new HashMap<>();

    public void recordLogEventDropped(long count, LogEventDropped.Reason reason, String logSource) {
        String key = logSource + "/" + reason;
        Long old = droppedEvents.get(key);
        droppedEvents.put(key, (old == null ? 0 : old) + count);
    }

    public interface Function<T, U> {
        U apply(T input);
    }
}
