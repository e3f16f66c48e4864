// Stand-in for CameraX's YuvToJpegProcessor (no camera device here): closing completes at once.
package androidx.camera.core.internal;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class YuvToJpegProcessor {
    public static Object a(YuvToJpegProcessor processor, CallbackToFutureAdapter.Completer completer) {
        completer.set(null);
        return "YuvToJpegProcessor-close";
    }
}
