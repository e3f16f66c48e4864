/*
 * An immutable holder of a queue name, set once in the constructor.
 */
package tasks;

/**
 * The queue a task log line comes from.
 */
public final class LogSource {
    public final String name;

    public LogSource(String name) {
        this.name = name;
    }
}
