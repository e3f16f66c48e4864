/*
 * Hands out a new MaxNativeStyle4 layout spec on every create call.
 */
package ads.nativead;

import app.nativelayout.NativeLayoutFactory;
import app.nativelayout.NativeLayoutSpec;

public final class MaxNativeLayout3Factory implements NativeLayoutFactory {
    @Override
    public NativeLayoutSpec create() {
        return new MaxNativeStyle4();
    }
}
