/*
 * Runnable that, for mode 0, calls onFinish on the listener held in the connection's
 * callbackHolder; every other mode returns without doing anything.
 */
package app.ble.task;

import callback.BleConnectionListener;

public final class CallbackDoneTask implements Runnable {
    public final int mode;
    public final BleConnection device;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                {
                    BleConnection bleConnection = this.device;
                    BleConnectionListener bleCallback = bleConnection.callbackHolder;
                    // callbackHolder may be unset, and this check lets the task run without effect
                    // when no listener is registered.
                    if (bleCallback != null) {
                        bleCallback.onFinish();
                    }
                    return;
                }
            default:
                return;
        }
    }

    public CallbackDoneTask(int i, BleConnection bleConnection) {
        this.mode = i;
        this.device = bleConnection;
    }
}
