/*
 * Runnable that carries one firmware log line and passes it to the connection's firmwareCallback
 * when run; if no callback is set, the line is dropped.
 */
package app.ble.task;

import callback.BleCallback;

/** Hands one firmware log line ("[time]:text") to the firmware-log callback. */
public final class DeviceLogTask implements Runnable {
    public final BleConnection device;
    public final String message;
    public final int type;

    public DeviceLogTask(BleConnection device, String message, int type) {
        this.device = device;
        this.message = message;
        this.type = type;
    }

    @Override
    public void run() {
        // The callback is read once into a local, so the null check and the call use the same
        // reference.
        BleCallback<Object> callback = device.firmwareCallback;
        if (callback != null) {
            callback.onResult(message);
        }
    }
}
