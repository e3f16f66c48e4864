package app.future;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

/**
 * @param <V> the result type of this future
 */
public interface ListenableFuture<V> extends Future<V> {

    /**
     * Registers a listener to be run on the given executor.
     *
     * @param listener the listener to run
     * @param executor the executor to run the listener in
     */
    void addListener(Runnable listener, Executor executor);
}
