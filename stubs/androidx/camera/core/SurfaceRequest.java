// Stand-in for CameraX's SurfaceRequest (no camera device here, so none is ever made).
package androidx.camera.core;

public final class SurfaceRequest {
    private SurfaceRequest() {
    }
}
