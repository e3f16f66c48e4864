/*
 * Per-thread holder that gives each thread a new java.util.Random the first time that thread reads
 * it.
 */
package app.util.random;

import java.util.Random;

public final class ThreadLocalRandomStorage extends ThreadLocal<Random> {
    @Override // java.lang.ThreadLocal
    public final Random initialValue() {
        return new Random();
    }
}
