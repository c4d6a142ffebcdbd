/*
 * Runs after an MTU change on a BleConnection. It logs the reported status and, if the connection
 * is still marked connected and has a gatt, starts service discovery. The status is only logged
 * and does not decide whether discovery starts.
 */
package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import app.helpers.ArrayUtils;
import kotlin.jvm.internal.Intrinsics;

public final class MtuDelayTask implements Runnable {

    public final int status;
    public final BleConnection target;

    public MtuDelayTask(int status, BleConnection bleConnection) {
        this.status = status;
        this.target = bleConnection;
    }

    @Override
    public final void run() {
        int mtuStatus = this.status;
        BleConnection bleConnection = this.target;
        Intrinsics.checkNotNullParameter(bleConnection, "");
        String msg = "onMtuChagned-->delay status=" + mtuStatus;
        Intrinsics.checkNotNullParameter(msg, "msg");
        if (ArrayUtils.enabled) {
            Log.i("yy", msg);
        }
        if (bleConnection.connected) {
            BluetoothGatt bluetoothGatt = bleConnection.gatt;
            if (bluetoothGatt != null) {
                bluetoothGatt.discoverServices();
            }
        }
    }
}
