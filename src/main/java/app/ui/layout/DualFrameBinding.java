/*
 * Holds two FrameLayouts from one layout as final fields. getRoot returns rootFrame, so
 * secondFrame is reached only through its own field and is never the root.
 */
package app.ui.layout;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DualFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout secondFrame;

    public DualFrameBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull FrameLayout secondFrame) {
        this.rootFrame = rootFrame;
        this.secondFrame = secondFrame;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootFrame;
    }
}
