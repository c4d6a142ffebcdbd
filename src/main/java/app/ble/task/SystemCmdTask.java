/*
 * Sends the two-byte command 27 followed by the type byte to the sedentary characteristic of the
 * sync service. It resends the command every commandInterval until the connection's sleepFlag
 * becomes true or the link is lost.
 */
package app.ble.task;

import android.util.Log;

import gatt.GattInfo;
import app.helpers.ArrayUtils;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class SystemCmdTask implements Runnable {

    public final BleConnection target;
    public final int type;

    /**
     * The argument order is type first and connection second, unlike the other tasks in this
     * package, which take the connection first.
     */
    public SystemCmdTask(int type, BleConnection bleConnection) {
        this.target = bleConnection;
        this.type = type;
    }

    @Override
    public final void run() {
        try {
            BleConnection bleConnection = this.target;
            int cmdType = this.type;
            Intrinsics.checkNotNullParameter(bleConnection, "");
            // Reset before sending so the loop waits for a value set after this command, not one
            // left from an earlier command.
            bleConnection.sleepFlag = false;
            String msg = "setSystemCmdSuccess-->start type=" + cmdType;
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (ArrayUtils.enabled) {
                Log.i("yy", msg);
            }
            UUID uuid = GattInfo.SYNC_SERVICE;
            UUID uuid2 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
            Intrinsics.checkNotNullExpressionValue(uuid2, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
            bleConnection.writeCharacteristic(uuid, uuid2, new byte[]{27, (byte) cmdType});
            Thread.sleep(bleConnection.commandInterval);
            // The loop also ends when connected is false or gatt is null, so run can finish and
            // log its end message without sleepFlag ever having been set.
            while (!bleConnection.sleepFlag && bleConnection.connected && bleConnection.gatt != null) {
                UUID uuid3 = GattInfo.SYNC_SERVICE;
                UUID uuid4 = GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC;
                Intrinsics.checkNotNullExpressionValue(uuid4, "GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC");
                bleConnection.writeCharacteristic(uuid3, uuid4, new byte[]{27, (byte) cmdType});
                Thread.sleep(bleConnection.commandInterval);
            }
            String msg2 = "setSystemCmdSuccess-->end type=" + cmdType;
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
