/*
 * Runnable chosen by mode: mode 0 sends the fixed string CMD_REQUEST_SYNC_TIME to the connection's
 * hexDataCallback, and every other mode calls onStart on the listener in callbackHolder.
 */
package app.ble.task;

import callback.BleCallback;
import callback.BleConnectionListener;

// 任务：设备请求同步时间时回调通知
public final class CommandNotifyTask implements Runnable {
    public final int mode;
    public final BleConnection device;

    @Override
    public final void run() {
        // Only mode 0 reports the request; CommandNotifyTask(1, conn), for example, only starts
        // the listener.
        switch (this.mode) {
            case 0:
                {
                    BleConnection bleConnection = this.device;
                    BleCallback<String> bleCallback = bleConnection.hexDataCallback;
                    // Nothing is delivered when hexDataCallback is null, and the string is not
                    // kept for later.
                    if (bleCallback != null) {
                        bleCallback.onResult("CMD_REQUEST_SYNC_TIME");
                    }
                    return;
                }
            default:
                {
                    BleConnection bleConnection2 = this.device;
                    BleConnectionListener bleCallback2 = bleConnection2.callbackHolder;
                    if (bleCallback2 != null) {
                        bleCallback2.onStart();
                    }
                    return;
                }
        }
    }

    public CommandNotifyTask(int i, BleConnection bleConnection) {
        this.mode = i;
        this.device = bleConnection;
    }
}
