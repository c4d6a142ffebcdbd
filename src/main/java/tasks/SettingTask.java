package tasks;

import java.util.UUID;

import app.ble.task.BleConnection;
import callback.BleCallback;
import device.command.AutoTestCommand;
import device.command.ClockSettingData;
import gatt.GattInfo;

/**
 * Type 2 writes an auto-test setting {0F, type, switch, u16 interval} and rewrites it every
 * retryIntervalMs until the write is acknowledged or the link is gone (runs on the push thread).
 * Type 3 hands the watch's 0x0D notice to settingsCallback.
 */
public final class SettingTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final Object data;

    public SettingTask(BleConnection device, int type, Object data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        if (type == 2) {
            AutoTestCommand command = (AutoTestCommand) data;
            byte[] bytes = new byte[]{15, (byte) command.type, (byte) command.enable,
                    (byte) (command.interval >> 8), (byte) command.interval};
            UUID service = GattInfo.SERVICE_UUID;
            UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
            device.command15Acked = false;
            try {
                do {
                    device.writeCharacteristic(service, characteristic, bytes);
                    Thread.sleep(device.retryIntervalMs);
                } while (!device.command15Acked && device.connected && device.gatt != null);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        BleCallback<ClockSettingData> callback = device.settingsCallback;
        if (callback != null) {
            callback.onResult((ClockSettingData) data);
        }
    }
}
