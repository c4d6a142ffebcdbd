// Stand-in for CameraX's ComboCameraCaptureCallback (not served) under the name CaptureCallbacks gives it: several capture callbacks as one.
package camera.impl;

import java.util.ArrayList;
import java.util.List;

public final class CaptureCallbackGroup extends CaptureCallbackBase {
    public final List<CaptureCallbackBase> callbacks = new ArrayList<>();
}
