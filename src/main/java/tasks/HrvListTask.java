/*
 * Passes an HrvRecord list to whatever measure callback the connection holds when the task runs,
 * not when it is built.
 */
package tasks;

import java.util.List;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.HrvRecord;

/** Hands a batch of HRV readings (notice 0x10) to measureCallback. */
public final class HrvListTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final List<HrvRecord> data;

    public HrvListTask(BleConnection device, int type, List<HrvRecord> data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        // One read serves both the null check and the call; with no callback the batch is dropped.
        BleCallback<List<HrvRecord>> callback = device.measureCallback;
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
