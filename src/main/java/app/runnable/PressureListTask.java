/*
 * Delivers a batch of PressureRecord readings. run reads the connection's sportCallback when it
 * executes and passes the whole list in one call.
 */
package app.runnable;

import java.util.List;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.PressureRecord;

/** Hands a batch of stress readings (notice 0x11) to sportCallback. */
public final class PressureListTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final List<PressureRecord> data;

    public PressureListTask(BleConnection device, int type, List<PressureRecord> data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        BleCallback<List<PressureRecord>> callback = device.sportCallback;
        // With no registered callback, the batch is dropped.
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
