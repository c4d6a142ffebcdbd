// Stand-in for CameraX's CameraControl (not served): only its OperationCanceledException, which a camera operation fails with when the camera is not active.
package androidx.camera.core;

public interface CameraControl {
    final class OperationCanceledException extends Exception {
        public OperationCanceledException(String message) {
            super(message);
        }
    }
}
