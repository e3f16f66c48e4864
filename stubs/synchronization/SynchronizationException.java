// Stand-in for Google datatransport's SynchronizationException (not served).
package synchronization;

public final class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
