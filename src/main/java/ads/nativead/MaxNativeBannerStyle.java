/*
 * Describes the native banner layout to a NativeLayoutSpec consumer: it inflates max_native_banner
 * and returns -1 where the other styles return R.id.mediaView. Every lifecycle hook is empty, so
 * the object keeps no state and the hooks may be called in any order.
 */
package ads.nativead;

import androidx.annotation.IdRes;

import com.ikeyboard.theme.pink.roses.R;

import maxnative.NativeLayoutSpec;

public final class MaxNativeBannerStyle implements NativeLayoutSpec {

    @Override
    public final int getLayoutRes() {
        return R.layout.max_native_banner;
    }

    @Override
    @IdRes
    public final int getMediaViewId() {
        return -1;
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
