/*
 * Converts dp to whole pixels using the system display density.
 */
package android.support.v4.media;

import android.content.res.Resources;

/** R8 outline of the code's dp-to-pixel conversion, over the system display metrics. */
public final class b {

    public static int a(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5, which is 28 px.
        return (int) ((dp * Resources.getSystem().getDisplayMetrics().density) + 0.5f);
    }
}
