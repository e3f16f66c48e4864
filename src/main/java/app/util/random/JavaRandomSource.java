/*
 * Adapts a java.util.Random, fetched from getRandom on every draw, to the RandomSource operations.
 */
package app.util.random;

import java.util.Random;

public abstract class JavaRandomSource extends RandomSource {
    public abstract Random getRandom();

    @Override // app.util.random.RandomSource
    public final int nextBits(int i) {
        // Keeps the top i bits of a 32-bit draw. The mask from (-i) >> 31 is all ones for i > 0
        // and zero for i = 0, so nextBits(0) is 0; for example, i = 3 gives a value from 0 to 7.
        return (getRandom().nextInt() >>> (32 - i)) & ((-i) >> 31);
    }

    @Override // app.util.random.RandomSource
    public final int nextInt() {
        return getRandom().nextInt();
    }
}
