// Stand-in for CameraX's Camera2CameraControlImpl (under its obfuscated name; not served): h is its focus-metering control; with no capture session, q cancels every request it is given (i, p: use count and active flag, nothing to do without a camera).
package q;

import androidx.camera.core.impl.CameraCaptureCallback;

import java.util.List;

import x.u_2;

public class r_2 {
    public final o1 h = new o1(this);
    /** Decrements the use count: there is no camera to keep open. */
    public void i() {
    }

    /** Sets whether the camera is active: with no camera, the focus control never is. */
    public void p(boolean active) {
    }

    /** Submits capture requests; there is no camera session, so each request's callbacks hear it was cancelled. */
    public void q(List<u_2> requests) {
        for (u_2 request : requests) {
            for (CameraCaptureCallback callback : request.callbacks) {
                callback.onCaptureCancelled();
            }
        }
    }
}
