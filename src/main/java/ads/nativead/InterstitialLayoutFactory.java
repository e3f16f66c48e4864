/*
 * Hands out a new MaxNativeLayout2Spec, the max_native2 layout, on every create call.
 */
package ads.nativead;

import app.nativelayout.NativeLayoutFactory;
import app.nativelayout.NativeLayoutSpec;

public final class InterstitialLayoutFactory implements NativeLayoutFactory {

    @Override
    public NativeLayoutSpec create() {
        return new MaxNativeLayout2Spec();
    }
}
