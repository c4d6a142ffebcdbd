/*
 * Sends the handle test command {25, index, 5} to the sedentary measurement characteristic and
 * resends it every retryIntervalMs until CharacteristicWriteTask sets handleTestAcked after a
 * successful write of code 25, or the link drops. The calling thread blocks for the whole wait.
 */
package app.ble.task;

import android.util.Log;

import gatt.GattInfo;
import app.helpers.ArrayUtils;

import java.util.UUID;

public final class TestResultTask
        implements Runnable {
    public final BleConnection device;

    public final int index;

    @Override
    public final void run() {
        try {
            final BleConnection device = this.device;
            final int intValue = this.index;
            // Cleared before the first write so an earlier acknowledgement cannot end this wait.
            device.handleTestAcked = false;
            if (ArrayUtils.enabled) {
                Log.i("yy", "getHandleTestResult-->start");
            }
            final UUID f = GattInfo.MAIN_SERVICE;
            final UUID h = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
            // The index is cast to byte, so only its low 8 bits are sent.
            device.writeCharacteristic(f, h, new byte[] { 25, (byte) intValue, 5 });
            Thread.sleep(device.retryIntervalMs);

            boolean acked = device.handleTestAcked;

            while (!acked) {
                // A dropped link or a null gatt ends the loop even without an acknowledgement; an
                // interrupt during sleep leaves run through the rethrow below.
                if (!device.connected || device.gatt == null) {
                    break;
                }
                final UUID f2 = GattInfo.MAIN_SERVICE;
                final UUID h2 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                device.writeCharacteristic(f2, h2, new byte[] { 25, (byte) intValue, 5 });
                Thread.sleep(device.retryIntervalMs);
                acked = device.handleTestAcked;
            }
            if (ArrayUtils.enabled) {
                Log.i("yy", "getHandleTestResult-->end");
            }
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    public TestResultTask(final int index, final BleConnection device) {
        this.device = device;
        this.index = index;
    }

    // rethrows checked exceptions such as InterruptedException without wrapping them
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
