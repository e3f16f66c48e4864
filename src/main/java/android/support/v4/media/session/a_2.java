/*
 * Wraps the four-argument ZalleRioResouce constructor and then sets isAdded, which that
 * constructor does not take.
 */
package android.support.v4.media.session;

import com.bralerix.zallerio.model.ZalleRioResouce;

/**
 * The app's cool-font factory under a renamed name: builds one font of the preset list.
 */
public final class a_2 {
    public static ZalleRioResouce d(String id, String preview, boolean supportLowCase, boolean supportUpperCase, boolean isAdded) {
        ZalleRioResouce font = new ZalleRioResouce(id, preview, supportLowCase, supportUpperCase);
        font.isAdded = isAdded;
        return font;
    }
}
