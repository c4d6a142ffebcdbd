// Stand-in for the capture callback of CameraX's Camera2CameraControlImpl (under its obfuscated name; not served): a cancelled request fails the completer.
package q;

import androidx.camera.core.CameraControl;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class m1_2 extends CameraCaptureCallback {
    private final CallbackToFutureAdapter.Completer<?> completer;

    public m1_2(CallbackToFutureAdapter.Completer<?> completer) {
        this.completer = completer;
    }

    @Override
    public void onCaptureCancelled() {
        if (completer != null) {
            completer.setException(new CameraControl.OperationCanceledException("Camera is closed"));
        }
    }
}
