/*
 * Holds one prepared payload for a later write. run sends it unchanged to
 * SEDENTARY_MEASUREMENT_CHARACTERISTIC under SERVICE_UUID.
 */
package app.runnable;

import app.ble.task.BleConnection;
import gatt.GattInfo;

/** Writes a 4-byte big-endian number to the command characteristic once. */
public final class IntPayloadTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final byte[] payload;

    public IntPayloadTask(BleConnection device, int type, byte[] payload) {
        this.device = device;
        this.type = type;
        this.payload = payload;
    }

    @Override
    public void run() {
        // Each run issues one write, so posting the task again sends the same bytes again.
        device.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, payload);
    }
}
