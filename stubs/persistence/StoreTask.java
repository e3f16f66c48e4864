// Stand-in for a Google datatransport event-store operation (not served).
package persistence;

public interface StoreTask {
    Object perform();
}
