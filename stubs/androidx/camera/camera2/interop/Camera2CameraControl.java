// Stand-in for CameraX's Camera2CameraControl (no camera device here): the request-option futures complete at once.
package androidx.camera.camera2.interop;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class Camera2CameraControl {
    public static Object f(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        // Completes at once; CameraX waits for the session update.
        completer.set(null);
        return "setCaptureRequestOptions";
    }

    public static Object h(Camera2CameraControl control, CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
        return "clearCaptureRequestOptions";
    }
}
