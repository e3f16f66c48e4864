/*
 * Coroutine body that loads a Bitmap from a content Uri for the crop view model. It opens the Uri
 * once to read the EXIF orientation, then opens it again to decode. While decoding it raises the
 * sample size until a halving count brings the longer side to 1920 or less, and it rotates the
 * result by the EXIF angle. Exceptions inside the body are printed and give null instead of
 * propagating.
 */
package theme.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.util3.ActivityLaunchers;

/**
 * Captures the view model, Uri and context. The view model is only null-checked, and the Uri is
 * read through the context's ContentResolver.
 */
@DebugMetadata(c = "com.bralerix.tortaren.crop.ImageCropViewModel$getBitmapFromUri$2", f = "ImageCropViewModel.kt", l = {}, m = "invokeSuspend")
public final class BitmapFromUriCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Bitmap>, Object> {
    public final Context $context;
    public final Uri $uri;
    public final ImageCropViewModel this$0;

    public BitmapFromUriCoroutine(ImageCropViewModel imageCropViewModel, Uri uri, Context context, Continuation<? super BitmapFromUriCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = imageCropViewModel;
        this.$uri = uri;
        this.$context = context;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each run gets a fresh instance holding the same captured values, so no state carries
        // over between invocations.
        return (Continuation<Unit>) (Continuation) new BitmapFromUriCoroutine(this.this$0, this.$uri, this.$context, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Bitmap> continuation) {
        // invokeSuspend has no suspension points, so the whole load runs synchronously on
        // whichever dispatcher invokes it.
        return ((BitmapFromUriCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int attributeInt = 1;
        ActivityLaunchers.throwOnFailure(obj);
        try {
            ImageCropViewModel imageCropViewModel = this.this$0;
            Uri uri = this.$uri;
            Context context = this.$context;
            Objects.requireNonNull(imageCropViewModel);
            ParcelFileDescriptor parcelFileDescriptor = null;
            try {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            } catch (IOException e) {
                e.printStackTrace();
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor != null ? parcelFileDescriptor.getFileDescriptor() : null;
            // Rotation in degrees taken from the EXIF orientation; 0 when unknown or unreadable.
            int rotation = 0;
            // If the first open failed, rotation stays 0 and decoding still goes on to the second
            // open.
            if (fileDescriptor != null) {
                try {
                    // The default of 1, and the initial value of attributeInt, mean a missing tag
                    // or a read exception is treated as normal orientation.
                    attributeInt = new ExifInterface(fileDescriptor).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only 3, 6 and 8 map to an angle. Every other value, including the mirrored
                // orientations, leaves rotation at 0.
                if (attributeInt == 3) {
                    rotation = 180;
                } else if (attributeInt == 6) {
                    rotation = 90;
                } else if (attributeInt == 8) {
                    rotation = 270;
                }
            }
            ImageCropViewModel imageCropViewModel2 = this.this$0;
            Uri uri2 = this.$uri;
            Context context2 = this.$context;
            Objects.requireNonNull(imageCropViewModel2);
            ParcelFileDescriptor parcelFileDescriptor2 = null;
            try {
                parcelFileDescriptor2 = context2.getContentResolver().openFileDescriptor(uri2, "r");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Decoding uses its own descriptor. If that one cannot be opened, the result is null.
            if (parcelFileDescriptor2 == null) {
                return null;
            }
            FileDescriptor fileDescriptor2 = parcelFileDescriptor2.getFileDescriptor();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor2, null, options);
            // Raise the sample size while the longer side is above 1920 pixels.
            options.inSampleSize = 1;
            // Example: for 4000x3000, max goes 4000 to 2000 (sample 2) to 1000 (sample 3), then
            // stops. If the bounds decode failed, the sizes are -1 and the sample stays 1.
            int max = Math.max(options.outWidth, options.outHeight);
            while (max > 1920) {
                max /= 2;
                options.inSampleSize++;
            }
            options.inJustDecodeBounds = false;
            // A null bitmap here ends as a null result either way: it is returned directly, or
            // createBitmap throws and the Throwable catch returns null.
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor2, null, options);
            parcelFileDescriptor2.close();
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // The rotated copy uses bilinear filtering; at 90 or 270 degrees the width and
                // height swap, so 1333x1000 becomes 1000x1333.
                return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
    }
}
