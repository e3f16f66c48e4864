/*
 * Holds the crop screen's observable state: the source Uri, the loaded Bitmap, a Unit signal for
 * crop updates and the cropped result Uri. Each raw-typed field is the very same LiveData object
 * as its typed mutable counterpart, so observers of one see every value set on the other.
 */
package theme.crop;

import android.graphics.Bitmap;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Unit;

public final class ImageCropViewModel extends ViewModel {

    public final MutableLiveData<Uri> mutableUri;

    public final MutableLiveData uri;

    public final MutableLiveData<Bitmap> mutableBitmap;

    public final MutableLiveData bitmap;

    public final MutableLiveData<Unit> mutableCropUpdate;

    public final MutableLiveData cropUpdate;

    public final MutableLiveData<Uri> croppedImage = new MutableLiveData<>();

    public ImageCropViewModel() {
        MutableLiveData<Uri> mutableUri = new MutableLiveData<>();
        this.mutableUri = mutableUri;
        this.uri = mutableUri;
        MutableLiveData<Bitmap> mutableBitmap = new MutableLiveData<>();
        this.mutableBitmap = mutableBitmap;
        this.bitmap = mutableBitmap;
        MutableLiveData<Unit> mutableCropUpdate = new MutableLiveData<>();
        this.mutableCropUpdate = mutableCropUpdate;
        this.cropUpdate = mutableCropUpdate;
    }
}
