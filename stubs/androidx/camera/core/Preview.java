// Stand-in for CameraX's Preview use case (no camera device here): only its surface-provider callback type.
package androidx.camera.core;

public final class Preview {
    private Preview() {
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }
}
