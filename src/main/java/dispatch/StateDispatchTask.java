package dispatch;

import app.ble.task.BleConnection;
import callback.BleConnectionListener;

/** Tells the connection listener that a connect attempt failed before the link came up. */
public final class StateDispatchTask implements Runnable {
    public final BleConnection device;
    public final int state;

    public StateDispatchTask(BleConnection device, int state) {
        this.device = device;
        this.state = state;
    }

    @Override
    public void run() {
        BleConnectionListener listener = device.callbackHolder;
        if (listener != null) {
            listener.onConnectionFail();
        }
    }
}
