/*
 * Carries one scan hit (device, raw record and signal strength) to a BleScanHelper, and when run
 * reports it as a BleDeviceInfo to that helper's callback.
 */
package app.ble;

import android.bluetooth.BluetoothDevice;

import kotlin.jvm.internal.Intrinsics;

public final class ScanResultTask implements Runnable {
    public final BluetoothDevice device;

    public final byte[] data;

    public final BleScanHelper receiver;

    public final int rssi;

    public ScanResultTask(BluetoothDevice device, byte[] data, BleScanHelper receiver, int rssi) {
        this.device = device;
        this.data = data;
        this.receiver = receiver;
        this.rssi = rssi;
    }

    @Override
    public final void run() {
        final BluetoothDevice device = this.device;
        final byte[] data = this.data;
        final BleScanHelper receiver = this.receiver;
        final int rssi = this.rssi;
        Intrinsics.checkNotNullParameter(receiver, "this$0");
        // A hit without a device or record, or one that arrives while no callback is set, is
        // dropped silently; a null receiver throws at the check above.
        if (device != null && data != null) {
            final BleScanHelper.ScanCallback callback = receiver.callback;
            if (callback != null) {
                callback.onDeviceFound(new BleDeviceInfo(device, rssi, data, null, 24));
            }
        }
    }
}
