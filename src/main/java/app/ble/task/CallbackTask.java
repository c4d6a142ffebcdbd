/*
 * Runs one of two jobs on a BleConnection, chosen by type. Type 0 hands a device name string to
 * the connection's name callback; CharacteristicReadTask posts this type with the name it reads
 * from the padded text characteristic. Any type other than 0 or 1 stores a callback and then calls
 * setUploadNotify again and again until the connection's stop flag is set or the link drops.
 */
package app.ble.task;

import android.util.Log;

import callback.BleCallback;
import app.helpers.ArrayUtils;

public final class CallbackTask
        implements Runnable {
    /**
     * Selects the branch in run; any value other than 0 and 1 takes the default branch.
     */
    public final int type;

    public final BleConnection device;

    public final Object payload;

    public CallbackTask(final BleConnection device, final Object payload, final int type) {
        this.type = type;
        this.device = device;
        this.payload = payload;
    }

    @Override
    public final void run() {
        final BleConnection device = this.device;
        try {
            switch (this.type) {
                default: {
                    // Cleared before the loop so a stop left from an earlier run cannot end this
                    // one; other code must set it to true to end polling.
                    device.daldeDorFlag = false;
                    device.hrSettingCallback = (BleCallback) this.payload;
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "syncSportData start");
                    }
                    do {
                        device.setUploadNotify(true);
                        Thread.sleep(device.pollIntervalMs);
                    } while (!device.daldeDorFlag && device.connected && device.gatt != null);
                    if (ArrayUtils.enabled) {
                        Log.i("yy", "syncSportData end");
                    }
                    break;
                }
                case 1: {
                    // the value is not used
                    break;
                }
                case 0: {
                    final BleCallback<String> deviceNameCallback = device.deviceNameCallback;
                    if (deviceNameCallback != null) {
                        deviceNameCallback.onResult((String) this.payload);
                    }
                    break;
                }
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // rethrows checked exceptions such as InterruptedException without wrapping them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
