/*
 * Pairs the ratio-sized root frame of one exit-dialog app tile with its preview image. The
 * constructor stores both references, and getRoot returns the frame as the tile's top-level view.
 */
package app.ui.layout;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.common.widgets.RatioFrameLayout;

/**
 * Holds the preview image of one app tile in the exit dialog.
 */
public final class ExitAppItemBinding implements ViewBinding {
    @NonNull
    public final RatioFrameLayout rootView;

    @NonNull
    public final ImageView previewIV;

    public ExitAppItemBinding(@NonNull RatioFrameLayout rootView,
            @NonNull ImageView previewIV) {
        this.rootView = rootView;
        this.previewIV = previewIV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
