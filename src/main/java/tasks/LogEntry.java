/*
 * An immutable holder whose message is set once in the constructor.
 */
package tasks;

/**
 * One task named in a task log line.
 */
public final class LogEntry {
    public final String message;

    public LogEntry(String message) {
        this.message = message;
    }
}
