/*
 * Bridges the deprecated adapter LE scan API: each found device, with its RSSI and raw record, is
 * posted to the host's main handler.
 */
package app.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice

@Suppress("DEPRECATION")
class LegacyScanCallback(private val host:BleScanHelper):BluetoothAdapter.LeScanCallback{
    override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        host.mMainHandler.post(ScanResultTask(device, scanRecord, host, rssi))
    }

}
