/*
 * RandomSource backed by a per-thread java.util.Random, so each thread draws from its own
 * generator rather than sharing one.
 */
package app.util.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ThreadLocalRandomSource extends JavaRandomSource {
    public final ThreadLocalRandomStorage implStorage = new ThreadLocalRandomStorage();

    @Override // app.util.random.JavaRandomSource
    public final Random getRandom() {
        // get returns the calling thread's Random, which the storage creates on that thread's
        // first call.
        Object obj = this.implStorage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
