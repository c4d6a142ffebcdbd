package app.ble.task;

import java.util.UUID;

import callback.BleCallback;
import device.command.HandleTestResult;
import device.command.SedentaryReminder;
import gatt.GattInfo;

/**
 * Type 2 hands a measurement status notice (0x0A) to statusCallback. Type 1 writes the sedentary
 * reminder {0D, switch, start h:m, end h:m, interval, no-disturb start h:m, end h:m, u16 steps}
 * every retryIntervalMs until acknowledged (runs on the push thread).
 */
public final class TestStatusTask implements Runnable {
    public final BleConnection device;
    public final int type;
    public final Object data;

    public TestStatusTask(BleConnection device, int type, Object data) {
        this.device = device;
        this.type = type;
        this.data = data;
    }

    @Override
    public void run() {
        if (type == 1) {
            SedentaryReminder r = (SedentaryReminder) data;
            byte[] bytes = new byte[]{13, (byte) r.enable, (byte) r.startHour, (byte) r.startMin, (byte) r.endHour,
                    (byte) r.endMin, (byte) r.interval, (byte) r.notDisturbStartHour, (byte) r.notDisturbStartMin,
                    (byte) r.notDisturbEndHour, (byte) r.notDisturbEndMin, (byte) (r.stepThreshold >> 8),
                    (byte) r.stepThreshold};
            UUID service = GattInfo.SERVICE_UUID;
            UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
            device.command13Acked = false;
            try {
                do {
                    device.writeCharacteristic(service, characteristic, bytes);
                    Thread.sleep(device.retryIntervalMs);
                } while (!device.command13Acked && device.connected && device.gatt != null);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return;
        }
        BleCallback<HandleTestResult> callback = device.statusCallback;
        if (callback != null) {
            callback.onResult((HandleTestResult) data);
        }
    }
}
