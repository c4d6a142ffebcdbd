package app.commands;

import android.util.Log;

import java.util.UUID;

import app.ble.task.BleConnection;
import app.helpers.ArrayUtils;
import device.command.NotDisturbConfig2;
import gatt.GattInfo;

/**
 * Writes the do-not-disturb window to the watch on the push thread, repeating the write every
 * retryIntervalMs until the watch acknowledges it or the link ends. Kind 2: {17, switch, start h:m,
 * end h:m}, acknowledged through command23Acked (0x17 is one of the write acks
 * CharacteristicWriteTask knows whose job the code does not name otherwise).
 */
public final class NotDisturbCommand implements Runnable {
    public final BleConnection device;
    public final int kind;
    public final NotDisturbConfig2 config;

    public NotDisturbCommand(BleConnection device, int kind, NotDisturbConfig2 config) {
        this.device = device;
        this.kind = kind;
        this.config = config;
    }

    @Override
    public void run() {
        NotDisturbConfig2 c = config;
        byte[] bytes = new byte[]{23, (byte) c.enable, (byte) c.startHour, (byte) c.startMin, (byte) c.endHour, (byte) c.endMin};
        UUID service = GattInfo.SERVICE_UUID;
        UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
        if (ArrayUtils.enabled) {
            Log.i("yy", "setNotDisturb start");
        }
        device.command23Acked = false;
        try {
            do {
                device.writeCharacteristic(service, characteristic, bytes);
                Thread.sleep(device.retryIntervalMs);
            } while (!device.command23Acked && device.connected && device.gatt != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (ArrayUtils.enabled) {
            Log.i("yy", "setNotDisturb end");
        }
    }
}
