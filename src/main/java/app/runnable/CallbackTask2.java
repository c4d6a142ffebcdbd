/*
 * Runnable that runs one of six actions chosen by mode, casting owner and argument to the types
 * that mode needs. The actions are submitting a request list, notifying a state observer, clearing
 * a finished surface request, a static call on the owner, a blocking BLE polling loop, and
 * reporting push progress. A mode paired with the wrong object types fails with ClassCastException
 * when run. Any exception leaves run unwrapped through sneakyThrow, including checked ones such as
 * the InterruptedException from Thread.sleep.
 */
package app.runnable;

import android.util.Log;

import java.util.List;

import callback.BleCallback;
import callback.PushDataCallback;
import app.ble.task.BleConnection;
import app.camera.core.CameraStateValue;
import app.camera.core.SurfaceRequestInfo;
import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Intrinsics;
import app.preview.PreviewCallback;
import app.shared.StateObservable;

public final class CallbackTask2 implements Runnable {
    public final int mode;

    public final Object owner;
    public final Object argument;

    public CallbackTask2(Object owner, int mode, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public void run() {
        try {
            switch (this.mode) {
                case 0:
                    ((CameraController) this.owner).submitRequests((List) this.argument);
                    break;

                case 1:
                    ((StateObservable.Observer) this.argument).onUpdate((CameraStateValue) this.owner);
                    break;

                case 2:
                    androidx.camera.view.e_2 view = (androidx.camera.view.e_2) this.owner;
                    SurfaceRequestInfo request = (SurfaceRequestInfo) this.argument;

                    SurfaceRequestInfo current = view.h;
                    // The identity check clears h and g only while h still holds this exact
                    // request; a different request in h is left untouched.
                    if (current != null && current == request) {
                        view.h = null;
                        view.g = null;
                    }
                    androidx.camera.view.c_2.a_2 listener = view.l;
                    // The listener is called once and then nulled, so a later run of this task
                    // cannot call onDone a second time.
                    if (listener != null) {
                        ((PreviewCallback) listener).onDone();
                        view.l = null;
                    }
                    break;

                case 3:
                    com.applovin.exoplayer2.d.g_2.a_2.d((com.applovin.exoplayer2.d.g_2.a_2) this.owner,
                            (com.applovin.exoplayer2.d.g_2) this.argument);
                    break;

                case 4:
                    BleConnection bleConnection = (BleConnection) this.owner;
                    BleCallback bleCallBack = (BleCallback) this.argument;

                    Intrinsics.checkNotNullParameter(bleConnection, "this$0");
                    Intrinsics.checkNotNullParameter(bleCallBack, "$bleCallBack");

                    // settingFlag is reset before the loop, so the loop runs until other code sets
                    // it back to true, or until the connection drops or gatt becomes null.
                    bleConnection.settingFlag = false;
                    bleConnection.measureCallback = bleCallBack;
                    String message = "syncAutoHRVData start";
                    if (ArrayUtils.enabled) {
                        Log.i("yy", message);
                    }
                    // As a do-while, this sends setSegmentStepsNotify(true) at least once even
                    // when already disconnected. Each round sleeps pollIntervalMs, which blocks
                    // the running thread for the whole sync.
                    do {
                        bleConnection.setSegmentStepsNotify(true);
                        Thread.sleep(bleConnection.pollIntervalMs);
                    } while (!bleConnection.settingFlag && bleConnection.connected && bleConnection.gatt != null);
                    String message2 = "syncAutoHRVData end";
                    if (ArrayUtils.enabled) {
                        Log.i("yy", message2);
                    }
                    break;

                // Every mode outside 0 to 4 lands here.
                default:
                    PushDataCallback callback = (PushDataCallback) this.owner;
                    IntRef progress = (IntRef) this.argument;

                    Intrinsics.checkNotNullParameter(callback, "$blePushDataCallback");
                    Intrinsics.checkNotNullParameter(progress, "$progress");
                    callback.onProgress(progress.element);
                    break;
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The unchecked cast lets any Throwable be thrown without a throws clause on run. The method
     * never returns; its RuntimeException return type only allows callers to write throw
     * sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
