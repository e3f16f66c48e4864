/*
 * A coroutine block, built on Kotlin's suspend-lambda base class, that starts a save of the
 * cropped bitmap and returns at once. invokeSuspend hands the save to the AsyncTask thread pool.
 * There the result of SaveBitmapCoroutine, cast to Uri, is posted to the view model's croppedImage
 * LiveData.
 */
package theme.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Saves the cropped picture off the main thread and publishes its Uri (null on failure) as the
 * crop result.
 */
public final class SaveCropBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ImageCropViewModel viewModel;
    public final Context context;
    public final Bitmap bitmap;

    public SaveCropBlock(ImageCropViewModel viewModel, Context context, Bitmap bitmap, Continuation<? super SaveCropBlock> continuation) {
        // An arity of 2 matches Function2: the scope plus the continuation.
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.context = context;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each create makes a new block that captures the same view model, context and bitmap, so
        // a relaunch saves the same picture.
        return (Continuation<Unit>) (Continuation) new SaveCropBlock(viewModel, context, bitmap, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Follows the coroutine convention: build a new instance for this call, then run its body
        // with Unit.
        return ((SaveCropBlock) (Object) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // postValue is needed because the save runs on a pool thread. The block returns Unit right
        // after queueing the save, so the calling coroutine completes before the Uri arrives.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() ->
                viewModel.croppedImage.postValue((Uri) new SaveBitmapCoroutine(context, bitmap, null).invokeSuspend(Unit.INSTANCE)));
        return Unit.INSTANCE;
    }
}
