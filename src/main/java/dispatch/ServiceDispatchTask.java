package dispatch;

import app.ble.task.BleConnection;
import callback.BleConnectionListener;

/** Tells the connection listener that the services were discovered (posted to the main thread). */
public final class ServiceDispatchTask implements Runnable {
    public final BleConnection device;
    public final int type;

    public ServiceDispatchTask(BleConnection device, int type) {
        this.device = device;
        this.type = type;
    }

    @Override
    public void run() {
        BleConnectionListener listener = device.callbackHolder;
        if (listener != null) {
            listener.onServicesDiscovered();
        }
    }
}
