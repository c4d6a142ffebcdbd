/*
 * Holds a Camera2 CaptureCallback inside the CaptureCallbackBase type, so it can travel with other
 * callbacks and later be unwrapped as the same object.
 */
package app.runnable;

import android.hardware.camera2.CameraCaptureSession;

import camera.impl.CaptureCallbackBase;

/**
 * CaptureCallback 包装器
 * 
 * 为 Camera2 的 CaptureCallback 提供包装器实现
 */
public final class CaptureCallbackWrapper extends CaptureCallbackBase {
    public final CameraCaptureSession.CaptureCallback callback;

    public CaptureCallbackWrapper(CameraCaptureSession.CaptureCallback callback) {
        // Null is rejected here, so the callback field can be relied on when it is unwrapped.
        if (callback == null) {
            throw new NullPointerException("captureCallback is null");
        } else {
            this.callback = callback;
        }
    }

}
