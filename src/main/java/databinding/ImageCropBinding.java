/*
 * Holds the crop screen's frame, the image to be cropped and the border view that marks the crop
 * area, as final fields set once by the constructor.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lyft.android.scissors.CropBorderView;

/**
 * Holds the crop frame and the image being cropped of the image crop screen.
 */
public final class ImageCropBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final CropBorderView cropBorderView;

    @NonNull
    public final ImageView cropImage;

    /**
     * Nothing is looked up here; the caller passes views already found in the inflated crop
     * layout.
     */
    public ImageCropBinding(@NonNull FrameLayout rootView,
            @NonNull CropBorderView cropBorderView,
            @NonNull ImageView cropImage) {
        this.rootView = rootView;
        this.cropBorderView = cropBorderView;
        this.cropImage = cropImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
