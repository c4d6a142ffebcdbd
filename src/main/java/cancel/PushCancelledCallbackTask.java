/*
 * Lets the onError call be queued as a Runnable; each run passes the same fixed message to
 * callback, and the stored type is not part of it.
 */
package cancel;

import callback.PushDataCallback;

/** Ends a push with an error: "接收到设备端停止发送数据指令，停止发送数据". */
public final class PushCancelledCallbackTask implements Runnable {
    public final PushDataCallback callback;
    public final int type;

    public PushCancelledCallbackTask(PushDataCallback callback, int type) {
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void run() {
        callback.onError("接收到设备端停止发送数据指令，停止发送数据");
    }
}
