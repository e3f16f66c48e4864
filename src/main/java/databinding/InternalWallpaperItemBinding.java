/*
 * Holds one internal wallpaper row: a relative-layout root, the preview frame with its wallpaper
 * image, and the apply text. The constructor only stores the views it is given, so one instance
 * serves one inflated row.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bralerix.plugin.view.RippleTextView;

/**
 * Holds the apply button and preview of the internal wallpaper row.
 */
public final class InternalWallpaperItemBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RippleTextView applyTV;

    @NonNull
    public final FrameLayout previewLayout;

    @NonNull
    public final ImageView wallpaperIV;

    /**
     * previewLayout and wallpaperIV are separate fields, so the frame and the image inside it can
     * be sized or hidden apart.
     */
    public InternalWallpaperItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RippleTextView applyTV,
            @NonNull FrameLayout previewLayout,
            @NonNull ImageView wallpaperIV) {
        this.rootView = rootView;
        this.applyTV = applyTV;
        this.previewLayout = previewLayout;
        this.wallpaperIV = wallpaperIV;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
