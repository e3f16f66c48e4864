/*
 * A single shared instance; defaultPlatformRandom returns a new ThreadLocalRandomSource on every
 * call.
 */
package platform;

import app.util.random.RandomSource;
import app.util.random.ThreadLocalRandomSource;

public final class PlatformSupport {
    public static final PlatformSupport INSTANCE = new PlatformSupport();

    public RandomSource defaultPlatformRandom() {
        return new ThreadLocalRandomSource();
    }
}
