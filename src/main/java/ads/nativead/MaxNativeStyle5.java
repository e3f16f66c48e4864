/*
 * Gives a NativeLayoutSpec consumer the max_native5 layout and R.id.mediaView as its media view
 * id. The prepare, bind, reset, recycle, release and dispose hooks all do nothing, so no call
 * order matters and no state is kept.
 */
package ads.nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.pink.roses.R;

import maxnative.NativeLayoutSpec;

public final class MaxNativeStyle5 implements NativeLayoutSpec {

    @Override
    public final int getLayoutRes() {
        return R.layout.max_native5;
    }

    @Override
    public final int getMediaViewId() {
        return R.id.mediaView;
    }

    @Override
    public final void release() {
    }

    @Override
    @IdRes
    public final void prepare() {
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void dispose() {
    }

    @Override
    @IdRes
    public final void bindViews() {
    }

    @Override
    public final void recycle() {
    }

}
