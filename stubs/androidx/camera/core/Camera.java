// Stand-in for CameraX's Camera (not served): what ProcessCameraProvider.bindToLifecycle returns; there is no camera behind it.
package androidx.camera.core;

public interface Camera {
}
