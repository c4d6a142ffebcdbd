// Stand-in for CameraX's Camera2CameraControlImpl.CaptureResultListener (not served) under the name app/runnable gives it: told of each capture result; true removes it.
package app.camera.workaround;

import android.hardware.camera2.TotalCaptureResult;

public interface ResultHook {
    boolean onCaptureResult(TotalCaptureResult result);
}
