/*
 * Handles the result of a descriptor write on a BleConnection. A failed write only logs its status
 * code, while a successful one sets the connection flags that belong to the descriptor's
 * characteristic. Wait loops elsewhere poll these flags; for example, kind 1 of BleTaskRunnable
 * keeps enabling sleep-info notifications until sleepInfoFlag is set here.
 */
package app.ble.task;

import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import util.ByteUtils;
import gatt.GattInfo;
import app.helpers.ArrayUtils;

import java.util.UUID;
import kotlin.jvm.internal.Intrinsics;

public final class DescriptorWriteHandler implements Runnable {

    public final BleConnection target;
    public final int status;
    public final BluetoothGattDescriptor descriptor;

    public DescriptorWriteHandler(BleConnection bleConnection, int status, BluetoothGattDescriptor bluetoothGattDescriptor) {
        this.target = bleConnection;
        this.status = status;
        this.descriptor = bluetoothGattDescriptor;
    }

    @Override
    public final void run() {
        BleConnection bleConnection = this.target;
        int code = this.status;
        BluetoothGattDescriptor bluetoothGattDescriptor = this.descriptor;
        Intrinsics.checkNotNullParameter(bleConnection, "");
        // Status 0 is BluetoothGatt.GATT_SUCCESS. Any other value is logged and no flag changes,
        // so a loop that is waiting keeps retrying.
        if (code != 0) {
            String statusMsg = "" + code;
            Intrinsics.checkNotNullParameter(statusMsg, "msg");
            if (ArrayUtils.enabled) {
                Log.i("yy", statusMsg);
                return;
            }
            return;
        }
        // A null descriptor sets nothing, even when the status reports success.
        if (bluetoothGattDescriptor != null) {
            StringBuilder builder = new StringBuilder();
            builder.append("描述characteristic=" + bluetoothGattDescriptor.getCharacteristic().getUuid());
            UUID uuid = bluetoothGattDescriptor.getUuid();
            Intrinsics.checkNotNullExpressionValue(uuid, "descriptor.uuid");
            builder.append("描述写入 DescriptorUUID = " + uuid);
            builder.append("" + ByteUtils.toHexString(bluetoothGattDescriptor.getValue()));
            String msg = "descriptorWrite-->data=" + builder;
            Intrinsics.checkNotNullParameter(msg, "msg");
            if (ArrayUtils.enabled) {
                Log.i("yy", msg);
            }
            // A characteristic that none of the branches lists is logged above but sets no flag.
            UUID uuid2 = bluetoothGattDescriptor.getCharacteristic().getUuid();
            // The characteristic UUID, not the descriptor UUID, picks the flags, and only the
            // first matching branch applies. This handler only sets flags to true and never clears
            // them, so any caller that waits on a flag must clear it before sending.
            if (Intrinsics.areEqual(uuid2, GattInfo.SLEEP_INFO_CHAR)) {
                bleConnection.sleepInfoFlag = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.RATE_INFO_CHARACTERISTIC)) {
                bleConnection.rateInfoFlag = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.TIME_SYNC_CHARACTERISTIC)) {
                bleConnection.timeSyncFlag = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.SEDENTARY_MEASUREMENT_CHARACTERISTIC)) {
                bleConnection.sedentaryFlag = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.DIAL_PLATE_CHARACTERISTIC)) {
                bleConnection.daldeDorFlag = true;
                bleConnection.notifyFlag = true;
                bleConnection.daldeDorUploadFlag = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.PAIR_CHARACTERISTIC)) {
                // No flag to set for the pair characteristic
            } else if (Intrinsics.areEqual(uuid2, GattInfo.MAIN_NOTIFY_CHARACTERISTIC)) {
                // A write on the main notify characteristic marks twelve flags at once.
                bleConnection.settingsFlag = true;
                bleConnection.daldeDorDone = true;
                bleConnection.connectPending = true;
                bleConnection.servicesReady = true;
                bleConnection.rateFlag = true;
                bleConnection.stepFlag = true;
                bleConnection.heartFlag = true;
                bleConnection.dialFlag = true;
                bleConnection.historyFlag = true;
                bleConnection.settingFlag = true;
                bleConnection.enableFlag = true;
                bleConnection.segmentDone = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.ECG_MEASUREMENT_CHARACTERISTIC)) {
                bleConnection.ecgStopped = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.FEATURE_CHARACTERISTIC)) {
                bleConnection.featureFlag = true;
            } else if (Intrinsics.areEqual(uuid2, GattInfo.DEVICE_INFO_CHARACTERISTIC)) {
                bleConnection.deviceInfoFlag = true;
            }
        }
    }
}
