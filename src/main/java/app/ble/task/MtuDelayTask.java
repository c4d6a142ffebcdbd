package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import app.helpers.ArrayUtils;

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
        af.l_2.f(bleConnection, "");
        String msg = af.l_2.j(mtuStatus, "onMtuChagned-->delay status=");
        af.l_2.f(msg, "msg");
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
