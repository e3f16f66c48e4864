// Stand-in for CameraX's Futures (not served): passes a future's result on to a completer.
package androidx.camera.core.impl.utils.futures;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.ExecutionException;

import app.future.ListenableFuture;

public final class Futures {
    public static Object a(ListenableFuture future, CallbackToFutureAdapter.Completer completer) {
        future.addListener(() -> {
            try {
                completer.set(future.get());
            } catch (ExecutionException e) {
                completer.setException(e.getCause());
            } catch (InterruptedException e) {
                completer.setException(e);
            }
        }, Runnable::run);
        return "nonCancellationPropagating[" + future + "]";
    }
}
