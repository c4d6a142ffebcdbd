// Stand-in for CameraX's impl.CameraCaptureCallback (not served): told what became of a capture request; with no camera a request is only ever cancelled.
package androidx.camera.core.impl;

public abstract class CameraCaptureCallback {
    public void onCaptureCancelled() {
    }
}
