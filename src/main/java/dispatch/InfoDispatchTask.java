/*
 * Runnable that marks the connection's device-info read as finished and then hands the decoded
 * DeviceInfo to the callback held in batteryCallback, if one is set.
 */
package dispatch;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.DeviceInfo;

/** Hands the decoded device-info read to the waiting callback and ends the read loop. */
public final class InfoDispatchTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final DeviceInfo deviceInfo;

    public InfoDispatchTask(BleConnection device, int type, DeviceInfo deviceInfo) {
        this.device = device;
        this.type = type;
        this.deviceInfo = deviceInfo;
    }

    @Override
    public void run() {
        // The flag is set before the null check, so the read counts as finished even when no
        // callback is waiting.
        device.deviceInfoDone = true;
        BleCallback<DeviceInfo> callback = device.batteryCallback;
        if (callback != null) {
            callback.onResult(deviceInfo);
        }
    }
}
