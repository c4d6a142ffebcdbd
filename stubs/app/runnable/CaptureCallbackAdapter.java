// Stand-in for CameraX's CaptureCallbackAdapter (not served) under the name CaptureCallbacks gives it: a camera2 capture callback around a CameraX one; with no camera it is never called.
package app.runnable;

import android.hardware.camera2.CameraCaptureSession;

import camera.impl.CaptureCallbackBase;

public final class CaptureCallbackAdapter extends CameraCaptureSession.CaptureCallback {
    public final CaptureCallbackBase callback;

    public CaptureCallbackAdapter(CaptureCallbackBase callback) {
        this.callback = callback;
    }
}
