/*
 * Holds a Bluetooth device found by a scan; either constructor sets device, the only stored field.
 */
package app.ble

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanRecord

class BleDeviceInfo{
    var device:BluetoothDevice
    constructor(device:BluetoothDevice,scanRecordBytes:ByteArray) {
        this.device = device
    }
    constructor(device:BluetoothDevice,rssi:Int,scanRecordBytes:ByteArray,scanRecord:ScanRecord?,date:Int) {
        this.device = device
    }
}
