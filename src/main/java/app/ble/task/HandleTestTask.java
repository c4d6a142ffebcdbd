/*
 * Sends a three-byte command (25, then the type byte, then the enable byte) to the sedentary
 * characteristic of the sync service. It repeats the command every commandInterval until the
 * connection's alarmFlag becomes true or the link is lost, and logs the start and the end with
 * both values.
 */
package app.ble.task;

import android.util.Log;

import gatt.GattInfo;
import app.helpers.ArrayUtils;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class HandleTestTask implements Runnable {

    public final BleConnection target;
    public final int type;
    public final int enable;

    public HandleTestTask(BleConnection bleConnection, int type, int enable) {
        this.target = bleConnection;
        this.type = type;
        this.enable = enable;
    }

    @Override
    public final void run() {
        try {
            BleConnection bleConnection = this.target;
            int testType = this.type;
            int enableValue = this.enable;
            Intrinsics.checkNotNullParameter(bleConnection, "");
            // Cleared before the first write so that a true value left by an earlier command does
            // not skip the retries.
            bleConnection.alarmFlag = false;
            String msg = "setHandleTest-->start type=" + testType + ",enable=" + enableValue;
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (ArrayUtils.enabled) {
                Log.i("yy", msg);
            }
            UUID uuid = GattInfo.SYNC_SERVICE;
            UUID uuid2 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
            Intrinsics.checkNotNullExpressionValue(uuid2, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
            // The byte casts keep only the low 8 bits of type and enable, so a value of 256 would
            // be sent as 0.
            bleConnection.writeCharacteristic(uuid, uuid2, new byte[]{25, (byte) testType, (byte) enableValue});
            Thread.sleep(bleConnection.commandInterval);
            while (!bleConnection.alarmFlag && bleConnection.connected && bleConnection.gatt != null) {
                UUID uuid3 = GattInfo.SYNC_SERVICE;
                UUID uuid4 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                Intrinsics.checkNotNullExpressionValue(uuid4, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
                bleConnection.writeCharacteristic(uuid3, uuid4, new byte[]{25, (byte) testType, (byte) enableValue});
                Thread.sleep(bleConnection.commandInterval);
            }
            // The end message is logged both when the flag was set and when the loop stopped
            // because the link dropped.
            String msg2 = "setHandleTest-->end type=" + testType + ",enable=" + enableValue;
            Intrinsics.checkNotNullParameter(msg2, "msg");
            if (ArrayUtils.enabled) {
                Log.i("yy", msg2);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
