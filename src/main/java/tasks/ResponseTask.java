/*
 * Forwards one HrsCmdResponse, as received, to the hrs callback the connection holds at the moment
 * the task runs.
 */
package tasks;

import java.util.List;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.HrsCmdResponse;

/** Hands the watch's heart-rate-sensor response (notice 0x0E) to hrsCallback. */
public final class ResponseTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final HrsCmdResponse data;

    public ResponseTask(BleConnection device, int type, HrsCmdResponse data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        // A local copy keeps the check and the call on the same callback; a null one skips
        // delivery.
        BleCallback<HrsCmdResponse> callback = device.hrsCallback;
        if (callback != null) {
            callback.onResult(data);
        }
    }
}
