package app.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Scans for watches for a limited time. Every advertisement found is handed to [callback] on the
 * main thread (by default forwarded to [scanListener].onNext); when the time is up the scan stops
 * and [scanListener].onFinish is called.
 */
class BleScanHelper(val context: Context) {

    /** Receives each device found. */
    fun interface ScanCallback {
        fun onDeviceFound(device: BleDeviceInfo)
    }

    /** Follows one scan: each device, then the end. */
    interface ScanListener {
        fun onNext(device: BleDeviceInfo?)

        fun onFinish()
    }

    @JvmField
    val mMainHandler = Handler(Looper.getMainLooper())

    @JvmField
    var scanListener: ScanListener? = null

    @JvmField
    var callback: ScanCallback? = ScanCallback { device -> scanListener?.onNext(device) }

    var isScanning = false
        private set

    private val adapter: BluetoothAdapter? =
        (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    private val scanCallback = BleScanCallback(this)

    private val stopTask = Runnable {
        stopScan()
        scanListener?.onFinish()
    }

    /** Starts a scan that stops by itself after [timeoutMillis]. */
    @Suppress("MissingPermission")
    fun startScan(timeoutMillis: Long) {
        val bluetoothAdapter = adapter ?: return
        if (isScanning) {
            stopScan()
        }
        val builder = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        ScanCallbackHelper.applyAllMatches(builder)
        ScanMatchHelper.applyStickyMode(builder)
        val scanner = bluetoothAdapter.bluetoothLeScanner ?: return
        scanner.startScan(null, builder.build(), scanCallback)
        isScanning = true
        mMainHandler.removeCallbacks(stopTask)
        mMainHandler.postDelayed(stopTask, timeoutMillis)
    }

    fun startScan(timeoutMillis: Int) = startScan(timeoutMillis.toLong())

    /** Stops the scan at once (no onFinish). */
    @Suppress("MissingPermission")
    fun stopScan() {
        mMainHandler.removeCallbacks(stopTask)
        if (!isScanning) {
            return
        }
        isScanning = false
        adapter?.bluetoothLeScanner?.stopScan(scanCallback)
    }
}
