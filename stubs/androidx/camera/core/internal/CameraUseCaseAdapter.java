// Stand-in for CameraX's CameraUseCaseAdapter (no camera device here, so no surface is ever
// requested): its placeholder surface provider does nothing.
package androidx.camera.core.internal;

import androidx.camera.core.SurfaceRequest;

public final class CameraUseCaseAdapter {
    public static void a(SurfaceRequest request) {
    }
}
