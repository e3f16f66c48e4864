// Stand-in for CameraX's CameraController (no camera device here): keeps the provider it is handed.
package androidx.camera.view;

import androidx.camera.lifecycle.ProcessCameraProvider;

public final class CameraController {
    public ProcessCameraProvider cameraProvider;

    public static Object b(CameraController controller, ProcessCameraProvider provider) {
        // Only stores the provider; no camera is started.
        controller.cameraProvider = provider;
        return null;
    }
}
