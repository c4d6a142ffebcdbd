package app.writer;

import java.util.UUID;

import app.ble.task.BleConnection;
import device.command.UserBean;
import gatt.GattInfo;

/**
 * Kind 1 writes the user's profile to the watch, in the layout the watch reports it with (0x0C):
 * {0C, 02 (set), sex, height cm, u16 weight in 0.1 kg, u16 year, month, day}, rewritten every
 * retryIntervalMs until the write is acknowledged (command12Acked) or the link is gone. Runs on
 * the push thread.
 */
public class UserBeanWriteTask implements Runnable {
    public final BleConnection device;
    public final int kind;
    public final UserBean userBean;

    public UserBeanWriteTask(BleConnection device, int kind, UserBean userBean) {
        this.device = device;
        this.kind = kind;
        this.userBean = userBean;
    }

    @Override
    public void run() {
        if (kind != 1) {
            return;
        }
        UserBean u = userBean;
        byte[] bytes = new byte[]{12, 2, (byte) u.sex, (byte) u.height, (byte) (u.weight >> 8), (byte) u.weight,
                (byte) (u.year >> 8), (byte) u.year, (byte) u.month, (byte) u.day};
        UUID service = GattInfo.SERVICE_UUID;
        UUID characteristic = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
        device.command12Acked = false;
        try {
            do {
                device.writeCharacteristic(service, characteristic, bytes);
                Thread.sleep(device.retryIntervalMs);
            } while (!device.command12Acked && device.connected && device.gatt != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
