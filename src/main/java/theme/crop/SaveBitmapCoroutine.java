/*
 * Coroutine body that writes a bitmap as JPEG at quality 100 to a fixed file in the custom_theme
 * directory. It returns a FileProvider content Uri for that file, or null when any step throws.
 * There are no suspension points, so the work runs entirely on the dispatcher that starts it.
 */
package theme.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.util3.ActivityLaunchers;

import imaging.BitmapUtils;
import util.FileUtils;
import util.Logger2;

@DebugMetadata(c = "com.bralerix.tortaren.crop.ImageCropViewModel$saveBitmap$2", f = "ImageCropViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveBitmapCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Uri>, Object> {
    public final Bitmap $bitmap;
    public final Context $context;

    public SaveBitmapCoroutine(Context context, Bitmap bitmap, Continuation<? super SaveBitmapCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per run carries the same bitmap and context.
        return (Continuation<Unit>) (Continuation) new SaveBitmapCoroutine(this.$context, this.$bitmap, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Uri> continuation) {
        return ((SaveBitmapCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ActivityLaunchers.throwOnFailure(obj);
        try {
            File dir = FileUtils.getDir(this.$context, "custom_theme");
            Bitmap bitmap = this.$bitmap;
            // The file name is fixed, so every call targets the same path and yields the same
            // content Uri.
            File file = new File(dir, "theme_background.jpg");
            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
            // The authority must match a provider declared for the app, and its paths must cover
            // this directory. Otherwise getUriForFile throws IllegalArgumentException, which the
            // catch below turns into null.
            return FileProvider.getUriForFile(this.$context, "com.ikeyboard.theme.pink.roses.provider.files", BitmapUtils.save(bitmap, file, compressFormat, 100));
        } catch (Exception e) {
            // Any failure in getting the directory, saving or building the Uri is logged and
            // reported to the caller as a null Uri.
            Logger2.log(e);
            return null;
        }
    }
}
