// Stand-in for CameraX's CameraCaptureCallback (not served) under the name CaptureCallbackWrapper and CaptureCallbacks give it: the base of the capture callbacks they convert to camera2 ones.
package camera.impl;

public abstract class CaptureCallbackBase {
}
