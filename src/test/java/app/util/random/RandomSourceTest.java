/*
 * Checks that RandomSource.Default.nextInt(from, until) returns values in the half-open range
 * from..until-1, over a power-of-two span, an odd span and a span wider than int. A range with a
 * single value always gives that value, and an empty or inverted range throws
 * IllegalArgumentException.
 */
package app.util.random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomSourceTest {

    @Test
    public void nextIntStaysInItsRangeForEverySpanKind() {
        for (int i = 0; i < 500; i++) {
            int pow2 = RandomSource.Default.nextInt(-4, 4);
            assertTrue(pow2 >= -4 && pow2 < 4);
            int odd = RandomSource.Default.nextInt(10, 13);
            assertTrue(odd >= 10 && odd < 13);
            // This span is MAX_VALUE - (MIN_VALUE + 1) = 2^32 - 2, which does not fit in an int,
            // so this call exercises the wide-range case.
            int wide = RandomSource.Default.nextInt(Integer.MIN_VALUE + 1, Integer.MAX_VALUE);
            assertTrue(wide > Integer.MIN_VALUE && wide < Integer.MAX_VALUE);
        }
        // The range 7..8 holds only 7, so the result is fixed.
        assertEquals(7, RandomSource.Default.nextInt(7, 8));
    }

    @Test
    public void emptyOrInvertedRangeThrows() {
        assertThrows(IllegalArgumentException.class, () -> RandomSource.Default.nextInt(5, 5));
        assertThrows(IllegalArgumentException.class, () -> RandomSource.Default.nextInt(6, 5));
    }
}
