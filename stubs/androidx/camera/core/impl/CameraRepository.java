// Stand-in for CameraX's CameraRepository (no camera device here): deinit has no camera to close.
package androidx.camera.core.impl;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class CameraRepository {
    public static Object a(CameraRepository repository, CallbackToFutureAdapter.Completer completer) {
        // Completes at once, without releasing any camera.
        completer.set(null);
        return "CameraRepository-deinit";
    }
}
