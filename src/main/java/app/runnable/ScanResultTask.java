/*
 * Delivers one DortaNix session record. run reads the connection's hrSettingCallback only when the
 * task executes, so a callback set after posting still receives it.
 */
package app.runnable;

import java.util.List;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.DortaNix;

/** Hands a finished sport session (N2 0x0A packets) to hrSettingCallback. */
public final class ScanResultTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final DortaNix data;

    public ScanResultTask(BleConnection device, int type, DortaNix data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        BleCallback<DortaNix> callback = device.hrSettingCallback;
        // If no callback is set, the session is dropped.
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
