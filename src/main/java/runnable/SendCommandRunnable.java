package runnable;

import android.util.Log;

import java.util.UUID;

import app.ble.task.BleConnection;
import app.helpers.ArrayUtils;
import device.command.DrinkWaterReminder;
import gatt.GattInfo;

/**
 * Writes a reminder setting to the watch on the push thread and repeats the write every
 * retryIntervalMs until the watch acknowledges it or the link ends. Kind 2: the drink-water
 * reminder {14, switch, start h:m, end h:m, interval, no-disturb start h:m, end h:m} (same layout as
 * the sedentary reminder 0D, without the step threshold), acknowledged through command20Acked (0x14 is one of the write acks CharacteristicWriteTask
 * knows whose job the code does not name otherwise).
 */
public final class SendCommandRunnable implements Runnable {
    public final BleConnection device;
    public final int kind;
    public final Object data;

    public SendCommandRunnable(BleConnection device, int kind, Object data) {
        this.device = device;
        this.kind = kind;
        this.data = data;
    }

    @Override
    public void run() {
        if (kind != 2) {
            return;
        }
        DrinkWaterReminder r = (DrinkWaterReminder) data;
        byte[] bytes = new byte[]{20, (byte) r.enable, (byte) r.startHour, (byte) r.startMin, (byte) r.endHour,
                (byte) r.endMin, (byte) r.interval, (byte) r.notDisturbStartHour, (byte) r.notDisturbStartMin,
                (byte) r.notDisturbEndHour, (byte) r.notDisturbEndMin};
        UUID service = GattInfo.SERVICE_UUID;
        UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
        if (ArrayUtils.enabled) {
            Log.i("yy", "setDrinkWaterReminder start");
        }
        device.command20Acked = false;
        try {
            do {
                device.writeCharacteristic(service, characteristic, bytes);
                Thread.sleep(device.retryIntervalMs);
            } while (!device.command20Acked && device.connected && device.gatt != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (ArrayUtils.enabled) {
            Log.i("yy", "setDrinkWaterReminder end");
        }
    }
}
