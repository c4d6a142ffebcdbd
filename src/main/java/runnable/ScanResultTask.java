/*
 * Reads the helper's current callback, drops incomplete results, and wraps device, RSSI and raw
 * advertisement bytes for onDeviceFound.
 */
package runnable;

import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import app.ble.BleDeviceInfo;
import app.ble.BleScanHelper;

/** Hands one scan result (device, signal, advertisement) to the scan helper's callback. */
public final class ScanResultTask implements Runnable {
    public final ScanResult result;
    public final int type;
    public final BleScanHelper host;

    public ScanResultTask(ScanResult result, int type, BleScanHelper host) {
        this.result = result;
        this.type = type;
        this.host = host;
    }

    @Override
    public void run() {
        // The callback is read at run time, so one cleared before run stops delivery.
        BleScanHelper.ScanCallback callback = host.callback;
        if (callback == null || result == null || result.getDevice() == null) {
            return;
        }
        ScanRecord record = result.getScanRecord();
        // A result without a scan record still reaches the callback, with an empty byte array and
        // a null record.
        byte[] bytes = record != null ? record.getBytes() : new byte[0];
        callback.onDeviceFound(new BleDeviceInfo(result.getDevice(), result.getRssi(), bytes, record, 24));
    }
}
