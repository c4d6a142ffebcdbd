/*
 * Handles the result of one GATT descriptor read; a failed status is logged only when logging is
 * enabled, and a successful read formats the descriptor's UUID and value.
 */
package app.ble.task;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import app.helpers.ArrayUtils;
import util.ByteUtils;
import java.util.UUID;
import lanvoro.Checks;

public final class DescriptorReadTask
        implements Runnable {
    public final BleConnection device;

    public final int status;

    public final BluetoothGattDescriptor descriptor;

    @Override
    public final void run() {
        int status = this.status;
        BluetoothGattDescriptor descriptor2 = this.descriptor;
        String msg;

        // GATT_READ_NOT_PERMITTED gets its own message; any other failure is logged with its
        // status code.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            if (status != BluetoothGatt.GATT_READ_NOT_PERMITTED) {
                msg = Checks.concat(status, "读取描述失败 status = ");
                // With logging off the method returns before Log.i is reached.
                if (!ArrayUtils.enabled) {
                    return;
                }
            } else {
                if (!ArrayUtils.enabled) {
                    return;
                }
                msg = "无读取权限";
            }
            Log.i("yy", msg);
        } else if (descriptor2 != null) {
            String bytesToHex = ByteUtils.bytesToHex(descriptor2.getValue());
            UUID uuid = descriptor2.getUuid();
            Checks.concat(uuid, "描述读取 DescriptorUUID = ");
            Checks.concat(bytesToHex, " ,描述值 = ");
        }
    }

    public DescriptorReadTask(final BleConnection device, final int status, final BluetoothGattDescriptor descriptor) {
        this.device = device;
        this.status = status;
        this.descriptor = descriptor;
    }
}
