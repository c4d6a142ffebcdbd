/*
 * Handles a value for a shared BleConnection in one of two ways, picked by type. Type 0 sends the
 * two-byte language command {9, value} and resends it every retryIntervalMs until languageFlag is
 * set elsewhere or the link drops. Any other type passes the value, boxed, to the connection's
 * rssiCallback.
 */
package app.ble.task;

import android.util.Log;

import app.helpers.ArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import callback.BleCallback;

import gatt.GattInfo;

public final class SetLanguageTask implements Runnable {
    public final BleConnection connection;
    public final int value;
    public final int type;

    @Override
    public final void run() {
        try {
            int i = this.type;
            int value = this.value;
            BleConnection bleConnection = this.connection;
            switch (i) {
                case 0:
                    Intrinsics.checkNotNullParameter(bleConnection, "this$0");
                    // Cleared before writing so only an acknowledgement of this send can end the
                    // retry loop.
                    bleConnection.languageFlag = false;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setLanguage start");
                    }
                    // Only the value's low 8 bits are sent; value 3 gives the frame {9, 3}.
                    bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{9, (byte) value});
                    Thread.sleep(bleConnection.retryIntervalMs);
                    while (!bleConnection.languageFlag && bleConnection.connected && bleConnection.gatt != null) {
                        bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{9, (byte) value});
                        Thread.sleep(bleConnection.retryIntervalMs);
                    }
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "setLanguage end");
                        return;
                    }
                    return;
                default:
                    // If no callback is registered, the value is dropped; the callback runs on
                    // whatever thread runs this task.
                    BleCallback<Integer> rssiCallback = bleConnection.rssiCallback;
                    if (rssiCallback != null) {
                        rssiCallback.onResult(Integer.valueOf(value));
                        return;
                    }
                    return;
            }
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Argument order is value, then type, which differs from the field order.
     */
    public SetLanguageTask(BleConnection bleConnection, int value, int type) {
        this.type = type;
        this.connection = bleConnection;
        this.value = value;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
