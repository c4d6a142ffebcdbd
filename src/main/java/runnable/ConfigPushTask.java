package runnable;

import android.graphics.Color;

import java.util.UUID;

import app.ble.task.BleConnection;
import device.command.DialConfig;
import gatt.GattInfo;

/**
 * Sends a setting to the watch on the command characteristic, rewriting it every retryIntervalMs
 * until the write is acknowledged (runs on the push thread). Type 3 is the custom dial layout sent
 * after its background: {1D, position, upData, downData, red, green, blue} (0 = off for the data
 * fields; position 0 up, 1 down; the text colour as RGB).
 */
public final class ConfigPushTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final Object data;

    public ConfigPushTask(BleConnection device, int type, Object data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        if (type != 3) {
            return;
        }
        DialConfig config = (DialConfig) data;
        int color = config.getColor();
        byte[] bytes = new byte[]{29, (byte) config.getPosition(), (byte) config.getUpData(),
                (byte) config.getDownData(), (byte) Color.red(color), (byte) Color.green(color),
                (byte) Color.blue(color)};
        UUID service = GattInfo.SERVICE_UUID;
        UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
        device.command29Acked = false;
        try {
            do {
                device.writeCharacteristic(service, characteristic, bytes);
                Thread.sleep(device.retryIntervalMs);
            } while (!device.command29Acked && device.connected && device.gatt != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
