/*
 * Wraps an Executor: IO shares one cached thread pool, and each UI() call makes a new Handler that
 * posts to the main looper.
 */
package com.kika.modulesystem.workman;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Where a WorkMan step runs: IO on a background pool, UI on the main looper. */
public final class WorkMode {
    private static final WorkMode IO = new WorkMode(Executors.newCachedThreadPool());

    private final Executor executor;

    private WorkMode(Executor executor) {
        this.executor = executor;
    }

    public static WorkMode IO() {
        return IO;
    }

    public static WorkMode UI() {
        // Posting always queues the runnable, so even when called on the main thread it runs after
        // the current message.
        return new WorkMode(new Handler(Looper.getMainLooper())::post);
    }

    void execute(Runnable runnable) {
        executor.execute(runnable);
    }
}
