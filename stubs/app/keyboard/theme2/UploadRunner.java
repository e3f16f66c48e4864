// Stand-in for Google datatransport's Uploader (not served), merged into this package: holds what
// an upload runs with; the merged tasks read its event store and metrics.
package app.keyboard.theme2;

import android.content.Context;

import java.util.concurrent.Executor;

import backend.BackendLookup;
import guard.ExecutionGuard;
import persistence.EventRepository;
import persistence.MetricsStore;
import storage.Store;

/**
 * Only holds what the datatransport Uploader is built with and has none of its upload methods.
 */
public final class UploadRunner {
    public final Context context;
    public final BackendLookup backends;
    public final EventRepository store;
    public final StateCallback scheduler;
    public final Executor executor;
    public final ExecutionGuard guard;
    public final Store clock, uptimeClock;
    public final MetricsStore metrics;

    public UploadRunner(Context context, BackendLookup backends, EventRepository store, StateCallback scheduler, Executor executor, ExecutionGuard guard, Store clock, Store uptimeClock, MetricsStore metrics) {
        this.context = context;
        this.backends = backends;
        this.store = store;
        this.scheduler = scheduler;
        this.executor = executor;
        this.guard = guard;
        this.clock = clock;
        this.uptimeClock = uptimeClock;
        this.metrics = metrics;
    }
}
