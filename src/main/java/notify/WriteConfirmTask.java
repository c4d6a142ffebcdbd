package notify;

import app.ble.task.BleConnection;
import callback.BleCallback;

/** The DFU switch write was accepted: tells the waiting callback the watch is going to boot mode. */
public final class WriteConfirmTask implements Runnable {
    public final BleConnection device;
    public final int type;

    public WriteConfirmTask(BleConnection device, int type) {
        this.device = device;
        this.type = type;
    }

    @Override
    public void run() {
        BleCallback<Boolean> callback = device.sleepCallback;
        if (callback != null) {
            callback.onResult(Boolean.TRUE);
        }
    }
}
