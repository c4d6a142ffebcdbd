package tasks;

import android.util.Log;

import java.util.UUID;

import app.ble.task.BleConnection;
import app.helpers.ArrayUtils;
import gatt.GattInfo;

/**
 * Type 1 writes the weather temperature unit {18, unit} (0 = Celsius, 1 = Fahrenheit) and
 * rewrites it every retryIntervalMs until the write is acknowledged (command24Acked; 0x18 is one
 * of the write acks CharacteristicWriteTask knows whose job the code does not name otherwise) or
 * the link is gone. Runs on the push thread.
 */
public final class DeviceCommandTask implements Runnable {
    public final int type;
    public final int value;
    public final BleConnection device;

    public DeviceCommandTask(int value, int type, BleConnection device) {
        this.type = type;
        this.value = value;
        this.device = device;
    }

    @Override
    public void run() {
        if (type != 1) {
            return;
        }
        byte[] bytes = new byte[]{24, (byte) value};
        UUID service = GattInfo.SERVICE_UUID;
        UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
        if (ArrayUtils.enabled) {
            Log.i("yy", "setTemperatureUnit start unit=" + value);
        }
        device.command24Acked = false;
        try {
            do {
                device.writeCharacteristic(service, characteristic, bytes);
                Thread.sleep(device.retryIntervalMs);
            } while (!device.command24Acked && device.connected && device.gatt != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (ArrayUtils.enabled) {
            Log.i("yy", "setTemperatureUnit end");
        }
    }
}
