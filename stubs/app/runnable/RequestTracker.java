// Stand-in for a CameraX camera2 internal (not served) under the name CaptureRequestState gives it: the capture requests still pending, none with no camera.
package app.runnable;

import java.util.ArrayList;
import java.util.List;

public final class RequestTracker {
    public final List<Object> pending = new ArrayList<>();
}
