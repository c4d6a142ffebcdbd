package app.runnable;

import android.util.Log;

import java.util.UUID;

import app.ble.task.BleConnection;
import app.helpers.ArrayUtils;
import callback.BleCallback;
import gatt.GattInfo;

/**
 * Kind 3 (posted on the push thread after the services are discovered): reads the watch's battery
 * level and hands it to the given callback (the battery level shown on the device tab). The level
 * arrives through heartRateCallback (ResultDeliverTask); the read is repeated every
 * retryIntervalMs until it has been delivered or the link is gone.
 */
public final class ValueTask implements Runnable {
    public final BleConnection connection;
    public final int kind;
    public final Object argument;

    public ValueTask(BleConnection connection, int kind, Object argument) {
        this.connection = connection;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (kind != 3) {
            return;
        }
        BleConnection connection = this.connection;
        connection.heartRateCallback = (BleCallback) argument;
        connection.batteryDone = false;
        if (ArrayUtils.enabled) {
            Log.i("yy", "listenBatteryLevel-->start");
        }
        try {
            UUID service = GattInfo.BATTERY_SERVICE;
            UUID battery = GattInfo.BATTERY_CHARACTERISTIC;
            do {
                connection.readCharacteristic(service, battery);
                Thread.sleep(connection.retryIntervalMs);
            } while (!connection.batteryDone && connection.connected && connection.gatt != null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (ArrayUtils.enabled) {
            Log.i("yy", "listenBatteryLevel-->end");
        }
    }
}
