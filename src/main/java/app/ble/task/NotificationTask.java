/*
 * Runnable that carries one notification's characteristic UUID and bytes, and hands both unchanged
 * to the connection's handleNotification when run. Decoding happens on whichever thread runs the
 * task.
 */
package app.ble.task;

import java.util.UUID;

/** Decodes one characteristic notification on the BLE thread. */
public final class NotificationTask implements Runnable {
    public final BleConnection device;
    public final UUID uuid;
    public final byte[] data;
    public final int type;

    public NotificationTask(BleConnection device, UUID uuid, byte[] data, int type) {
        this.device = device;
        this.uuid = uuid;
        this.data = data;
        this.type = type;
    }

    @Override
    public void run() {
        // The type field plays no part here; only uuid and data are passed on.
        device.handleNotification(uuid, data);
    }
}
