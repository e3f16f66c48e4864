// Stand-in for Google datatransport's WorkInitializer (not served): the store and scheduler it holds.
package scheduling;

import transport.TransportContext;

public final class WorkInitializer {
    public final EventStore eventStore;
    public final WorkScheduler workScheduler;

    public WorkInitializer(EventStore eventStore, WorkScheduler workScheduler) {
        this.eventStore = eventStore;
        this.workScheduler = workScheduler;
    }

    public interface EventStore {
        Iterable<TransportContext> loadActiveContexts();
    }

    public interface WorkScheduler {
        void schedule(TransportContext context, int attempt);
    }
}
