/*
 * Makes executor threads from the platform's default factory, then applies the builder's name with
 * a running number and its daemon flag, each only when that value is not null; the builder is read
 * once, in the constructor.
 */
package fm;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory built from a_3: threads named after a (with a count) and daemon when b is true.
 */
public final class a_2 implements ThreadFactory {
    public final String name;
    public final Boolean daemon;
    /**
     * Starts at 0, so the first thread is named name-1, the next name-2, across all threads from
     * this factory.
     */
    public final AtomicInteger count = new AtomicInteger();

    public static final class a_3 {
        public String a;
        public Boolean b;
    }

    public a_2(a_3 builder) {
        this.name = builder.a;
        this.daemon = builder.b;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = Executors.defaultThreadFactory().newThread(runnable);
        if (name != null) {
            thread.setName(name + "-" + count.incrementAndGet());
        }
        if (daemon != null) {
            thread.setDaemon(daemon);
        }
        return thread;
    }
}
