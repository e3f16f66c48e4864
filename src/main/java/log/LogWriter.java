/*
 * Appends under the writer's own lock; code reading records needs that same lock to see a
 * consistent list.
 */
package log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the sampled records in memory, from the time it was started.
 */
public final class LogWriter {
    public long startTime;
    public final List<LogRecord> records = new ArrayList<>();

    public void start() {
        startTime = System.currentTimeMillis();
    }

    public synchronized void write(LogRecord record) {
        records.add(record);
    }
}
