/*
 * Sends a two-byte command, 30 followed by the type, and resends it every retryIntervalMs until
 * pushFlag is set elsewhere or the connection is lost. The start and end lines are logged on every
 * run, without the logging switch the other tasks check.
 */
package app.ble.task;

import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import gatt.GattInfo;

public final class NotifyFirmwareUploadTask implements Runnable {
    public final int type;

    @Override
    public final void run() {
        try {
            int i = this.type;
            BleConnection bleConnection = this.connection;
            Intrinsics.checkNotNullParameter(bleConnection, "this$0");
            // Cleared before the first write so that only an acknowledgement of this send ends the
            // retry loop.
            bleConnection.pushFlag = false;
            Log.i("yy", Intrinsics.stringPlus("notifyFirmwareUploadDataCmd-->start type=", Integer.valueOf(i)));
            // The type is cast to byte, so only its low 8 bits are sent; type 2 gives the frame
            // {30, 2}.
            bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{30, (byte) i});
            Thread.sleep(bleConnection.retryIntervalMs);
            while (!bleConnection.pushFlag && bleConnection.connected && bleConnection.gatt != null) {
                bleConnection.writeCharacteristic(GattInfo.SERVICE_UUID, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC, new byte[]{30, (byte) i});
                Thread.sleep(bleConnection.retryIntervalMs);
            }
            Log.i("yy", Intrinsics.stringPlus("notifyFirmwareUploadDataCmd-->end type=", Integer.valueOf(i)));
        } catch (InterruptedException e) {
            throw sneakyThrow(e);
        }
    }

    public final BleConnection connection;

    public NotifyFirmwareUploadTask(int i, BleConnection bleConnection) {
        this.type = i;
        this.connection = bleConnection;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
