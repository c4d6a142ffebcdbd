// Stand-in for CameraX's Camera2CameraControlImpl (not served) under the name the camera branches of app/runnable give it (the same class as q.r_2): its executor, capture-callback and result-listener sets, a flag control; with no capture session, submitted requests are cancelled.
package app.runnable;

import android.hardware.camera2.TotalCaptureResult;

import androidx.camera.core.impl.CameraCaptureCallback;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import app.camera.workaround.ResultHook;
import x.u_2;

public class CameraController extends q.r_2 {
    /** The camera executor: with no camera thread, work runs on the calling thread. */
    public final Executor executor = Runnable::run;
    public final CallbackRegistry callbackRegistry = new CallbackRegistry();
    public final ResultListeners resultListeners = new ResultListeners();
    public final CaptureHelper captureHelper = new CaptureHelper();
    public final FlagControl flagControl = new FlagControl();

    /** Submits capture requests: with no session, as q does, each is cancelled. */
    @SuppressWarnings("unchecked")
    public void submitRequests(List<?> requests) {
        q((List<u_2>) requests);
    }

    /** Capture callbacks with the executor each is called on. */
    public static final class CallbackRegistry {
        public final Set<CameraCaptureCallback> callbacks = new LinkedHashSet<>();
        public final Map<CameraCaptureCallback, Executor> executors = new LinkedHashMap<>();
    }

    /** The listeners told of each capture result. */
    public static final class ResultListeners {
        public final Set<ResultHook> listeners = new LinkedHashSet<>();
    }

    /** A control switched by two flags (FlagDispatchTask); with no capture session there is nothing to apply them to. */
    public static final class FlagControl {
        public volatile boolean enabled;

        public void update(boolean enabled, boolean immediate) {
            this.enabled = enabled;
        }
    }

    /** A control that follows capture results through resultListener. */
    public static final class CaptureHelper {
        public final ResultHook resultListener = new ResultHook() {
            @Override
            public boolean onCaptureResult(TotalCaptureResult result) {
                return false;
            }
        };
    }
}
