/*
 * Base for random sources: subclasses supply nextInt and nextBits, and nextInt(from, until) builds
 * uniform bounded values from them. Default forwards every call to defaultRandom, which platform
 * support provides once. When serialized, Default is written as a marker object that resolves back
 * to the shared Default.
 */
package app.util.random;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

import platform.PlatformSupport;

public abstract class RandomSource {
    public static final RandomDelegate Default = new RandomDelegate();
    /**
     * Default's methods read this field at call time rather than at construction, so its being
     * initialized after Default does not matter.
     */
    public static final RandomSource defaultRandom = PlatformSupport.INSTANCE.defaultPlatformRandom();
    public abstract int nextBits(int i);

    public abstract int nextInt();

    public static final class RandomDelegate extends RandomSource implements Serializable {

        public static final class SerializedRandom implements Serializable {
            public static final SerializedRandom INSTANCE = new SerializedRandom();

            /**
             * On deserialization the marker is swapped for the shared Default, so no second
             * instance is created.
             */
            private final Object readResolve() {
                return RandomSource.Default;
            }
        }

        @Override // app.util.random.RandomSource
        public final int nextBits(int i) {
            return RandomSource.defaultRandom.nextBits(i);
        }

        @Override // app.util.random.RandomSource
        public final int nextInt() {
            return RandomSource.defaultRandom.nextInt();
        }

        @Override // app.util.random.RandomSource
        public final int nextInt(int i, int i2) {
            return RandomSource.defaultRandom.nextInt(i, i2);
        }

        private final Object writeReplace() {
            return SerializedRandom.INSTANCE;
        }
    }

    public int nextInt(int i, int i2) {
        int nextInt;
        int i3;
        Integer from = Integer.valueOf(i);
        Integer until = Integer.valueOf(i2);
        Intrinsics.checkNotNullParameter(from, "from");
        Intrinsics.checkNotNullParameter(until, "until");
        // An empty or reversed range throws; for example, nextInt(5, 5) fails.
        if (i2 > i) {
            int i4 = i2 - i;
            // The width until - from is positive unless it overflowed. Example: from = -1, until =
            // Integer.MAX_VALUE gives 2^31, which wraps to MIN_VALUE; that is still a power of
            // two, so nextBits(31) is used and from + offset wraps back into range.
            if (i4 > 0 || i4 == Integer.MIN_VALUE) {
                // n & -n keeps the lowest set bit, so it equals n only for powers of two. For 8,
                // there are 28 leading zeros, so nextBits(3) yields 0 to 7 with no bias.
                if (((-i4) & i4) == i4) {
                    int numberOfLeadingZeros = Integer.numberOfLeadingZeros(i4);
                    i3 = nextBits(31 - numberOfLeadingZeros);
                } else {
                    do {
                        // Takes a non-negative 31-bit draw and reduces it modulo the width. The
                        // sum overflows to negative only when the draw falls in the final partial
                        // block, which would favour low results, so those draws are rejected and
                        // redrawn.
                        nextInt = nextInt() >>> 1;
                        i3 = nextInt % i4;
                    } while ((nextInt - i3) + (i4 - 1) < 0);
                }
                return i + i3;
            }
            // The width overflowed without being MIN_VALUE, for example from = -2^31 and until =
            // 2^31 - 1. Full-range ints are drawn until one lands in [from, until).
            do {
                nextInt = nextInt();
            } while (!(i <= nextInt && i2 > nextInt));
            return nextInt;
        }
        throw new IllegalArgumentException(("Random range is empty: [" + from + ", " + until + ").").toString());
    }
}
