/*
 * One static executor shared across the app.
 */
package common;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The app's shared worker pool.
 */
public final class ThreadPools {
    /**
     * With an unbounded queue, extra tasks wait instead of starting threads, so only the two core
     * threads run them.
     */
    public static final ThreadPoolExecutor defaultExecutor = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    private ThreadPools() {
    }
}
