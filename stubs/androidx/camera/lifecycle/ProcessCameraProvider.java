// Stand-in for CameraX's ProcessCameraProvider (no camera device here).
package androidx.camera.lifecycle;

public final class ProcessCameraProvider {
}
