/*
 * Reacts to a GATT connection state change by updating BleConnection.connected, posting a
 * notification task to the main handler and managing the BluetoothGatt. With status 0
 * (GATT_SUCCESS), state 2 leads to an MTU request and state 0 closes the GATT; other states are
 * ignored. A nonzero status tears down a live connection, or, when not connected, reports a failed
 * attempt through StateDispatchTask type 3.
 */
package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.util.Log;

import dispatch.StateDispatchTask;
import app.helpers.ArrayUtils;

public final class ConnectionStateTask implements Runnable {
    public final BleConnection device;

    public final int status;

    public ConnectionStateTask(BleConnection device, int status, int newState) {
        this.device = device;
        this.status = status;
        this.newState = newState;
    }

    public final int newState;

    @Override
    public final void run() {
        BleConnection device = this.device;
        int status = this.status;
        int newState = this.newState;
        String stateMsg = "Client  status = " + status + "  newState = " + newState;
        if (ArrayUtils.enabled) {
            Log.d("yy", stateMsg);
        }
        BluetoothGatt gatt;
        if (status == 0) {
            if (newState != 0) {
                // 2 = connected
                if (newState != 2) {
                    return;
                }
                // Set before posting and before the MTU request, so tasks that check connected see
                // the link as up.
                device.connected = true;
                device.mainHandler.post(new CommandNotifyTask(1, device));
                gatt = device.gatt;
                if (gatt != null) {
                    gatt.requestMtu(device.mtu);
                }
                return;
            } else {
                // Clearing connected also ends the retry loops in the command tasks, which test it
                // on every pass.
                device.connected = false;
                device.mainHandler.post(new DisconnectNotifyTask(1, device));
                BluetoothGatt gatt4 = device.gatt;
                if (gatt4 == null) {
                    return;
                }
                gatt4.close();
                return;
            }
        } else {
            // An error on a live link disconnects and then closes; an error while not connected is
            // treated as a failed connect.
            if (device.connected) {
                device.connected = false;
                BluetoothGatt gatt2 = device.gatt;
                if (gatt2 != null) {
                    gatt2.disconnect();
                }
                device.mainHandler.post(new CallbackNotifyTask(1, device));
                gatt = device.gatt;
                if (gatt == null) {
                    return;
                }
                gatt.close();
            } else {
                device.mainHandler.post(new StateDispatchTask(device, 3));
                return;
            }
        }
    }
}
