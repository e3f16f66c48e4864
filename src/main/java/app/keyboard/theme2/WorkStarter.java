/*
 * All four fields are final and set once by the constructor, so these collaborators travel
 * together as one value and cannot be swapped afterwards.
 */
package app.keyboard.theme2;

import java.util.concurrent.Executor;

import guard.ExecutionGuard;
import persistence.EventRepository;

/**
 * Holds what the scheduled delivery work is started with.
 */
public final class WorkStarter {
    public final Executor executor;
    public final EventRepository store;
    public final StateCallback scheduler;
    public final ExecutionGuard guard;

    public WorkStarter(Executor executor, EventRepository store, StateCallback scheduler, ExecutionGuard guard) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.guard = guard;
    }
}
