/*
 * Runnable that reports to the connection's registered callbacks when run: mode 0 hands the
 * current bodyRecords to bodyListCallback, and every other mode calls onFinish on the listener in
 * callbackHolder.
 */
package app.ble.task;

import callback.BleCallback;
import callback.BleConnectionListener;

public final class CallbackNotifyTask implements Runnable {
    public final int mode;
    public final BleConnection device;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    // Fields are read when run executes, not when the task is built, so the
                    // records delivered are whatever the connection holds at that moment.
                    BleConnection bleConnection = this.device;
                    BleCallback bleCallback = bleConnection.bodyListCallback;
                    if (bleCallback != null) {
                        bleCallback.onResult(bleConnection.bodyRecords);
                    }
                    return;
                }
            default:
                {
                    BleConnection bleConnection2 = this.device;
                    BleConnectionListener bleCallback2 = bleConnection2.callbackHolder;
                    if (bleCallback2 != null) {
                        bleCallback2.onFinish();
                    }
                    return;
                }
        }
    }

    public CallbackNotifyTask(int i, BleConnection bleConnection) {
        this.mode = i;
        this.device = bleConnection;
    }
}
