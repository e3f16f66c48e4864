/*
 * Describes the max_native2 native layout that InterstitialLayoutFactory hands out. getLayoutId
 * gives that layout and getMediaViewId gives mediaView. The other view-ID methods have empty
 * bodies and return nothing.
 */
package ads.nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.pink.roses.R;

import app.nativelayout.NativeLayoutSpec;

public final class MaxNativeLayout2Spec implements NativeLayoutSpec {
    @Override
    public int getLayoutId() {
        return R.layout.max_native2;
    }

    @Override
    public void titleViewId() {
    }

    @Override
    public int getMediaViewId() {
        return R.id.mediaView;
    }

    @Override
    @IdRes
    public void bodyViewId() {
    }

    @Override
    public void advertiserViewId() {
    }

    @Override
    public void iconViewId() {
    }

    @Override
    @IdRes
    public void optionsViewId() {
    }

    @Override
    public void callToActionViewId() {
    }

}
