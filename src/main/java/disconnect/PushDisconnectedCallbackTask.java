/*
 * Runnable that fails a pending push by passing a fixed disconnect message to the callback's
 * onError.
 */
package disconnect;

import callback.PushDataCallback;

/** Ends a push with an error: "设备已断开连接". */
public final class PushDisconnectedCallbackTask implements Runnable {
    public final PushDataCallback callback;
    public final int type;

    public PushDisconnectedCallbackTask(PushDataCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        // The message is the same text whatever type was given.
        callback.onError("设备已断开连接");
    }
}
