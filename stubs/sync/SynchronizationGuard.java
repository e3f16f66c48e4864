// Stand-in for Google datatransport's SynchronizationGuard (not served): only its critical-section type.
package sync;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
