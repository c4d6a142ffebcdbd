/*
 * Runs a boot-mode firmware update over Bluetooth LE. initViews reads the firmware path and two
 * target MAC addresses from AppPreferences and starts a scan filtered to the names HXZ_BOOT and
 * RING_BOOT, which restarts every 15 seconds until a device matches. The scan callback stops
 * scanning and passes the matching device to the companion's startDfu. startDfu opens the firmware
 * file and gives it to EasyDfu2, with a BootFirmwareUpdateCallback bound to this activity as the
 * listener. The isScanning and isDfuUpdating flags block overlapping scans and repeated update
 * starts, and onDestroy stops a running scan and cancels the update.
 */
package com.velraro.watch.ui.device.firmwareupdate

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Bundle
import android.widget.Toast

import app.helpers.DebugLog

import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2
import com.velraro.app.hwearpro.R
import com.velraro.watch.App

import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.firmwareupdate.BootFirmwareUpdateCallback
import app.firmwareupdate.FirmwareUpdateClickListener
import app.firmwareupdate.LogcatLogger
import base.BaseActivity
import databinding.ActivityBootFirmwareUpdateBinding
import dialog.ProgressDialog2
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class BootFirmwareUpdateActivity : BaseActivity<ActivityBootFirmwareUpdateBinding>() {
    private lateinit var bluetoothAdapter: BluetoothAdapter
    private var bluetoothLeScanner: BluetoothLeScanner? = null
    private var dfu: EasyDfu2? = null
    /**
     * Within this class it goes back to false only when the firmware file cannot be opened; while
     * it is true, startDfu returns at once.
     */
    var isDfuUpdating = false
    /**
     * True from startScan until the first of three events: a match, the 15-second timeout or
     * onDestroy. The pending timeout task reads it to decide whether to scan again.
     */
    private var isScanning = false
    var bootDevice: BluetoothDevice? = null
    private val bleConnectHelper = App.instance.bleConnectHelper
    lateinit var progressDialog: ProgressDialog2
    private var firmwarePath = ""
    /**
     * Both addresses are assigned in initViews before startScanBoot, so the scan callback never
     * reads them uninitialized.
     */
    private lateinit var bootMacAddress: String
    private lateinit var bootMacAddressNormal: String

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Lives in the companion, so it takes the activity explicitly and works on that activity's
         * private dfu and firmwarePath fields.
         */
        fun startDfu(firmwareUpdateActivity: BootFirmwareUpdateActivity, bluetoothDevice: BluetoothDevice?) {
            DebugLog.f("startDfu-->isDfuUpdating="+firmwareUpdateActivity.isDfuUpdating)
            if (firmwareUpdateActivity.isDfuUpdating) {
                return
            }
            // Set before any other work, so a later scan match that calls in again returns early.
            firmwareUpdateActivity.isDfuUpdating=true
            val easyDfu2 = EasyDfu2()
            firmwareUpdateActivity.dfu = easyDfu2
            easyDfu2.setLogger(LogcatLogger())
            firmwareUpdateActivity.dfu?.setListener(BootFirmwareUpdateCallback(firmwareUpdateActivity))
            var inputStream: InputStream? = null
            try {
                // An empty or missing path throws FileNotFoundException here. It is caught,
                // startDfu is not reached, and the failure is shown.
                inputStream = FileInputStream(firmwareUpdateActivity.firmwarePath)
                firmwareUpdateActivity.dfu?.startDfu(
                    firmwareUpdateActivity,
                    bluetoothDevice,
                    inputStream
                )
                DebugLog.f("startDfu--> before inputStream.close()")
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                firmwareUpdateActivity.isDfuUpdating = false
                Toast.makeText(firmwareUpdateActivity, R.string.upgrade_file_missing, Toast.LENGTH_SHORT).show()
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                // Runs on success and on both caught failures. The stream is null when
                // FileInputStream threw.
                inputStream?.close()
                DebugLog.f("startDfu--> after inputStream.close()")
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
        // Must be created before startScanBoot, which calls setMessage on this lateinit field.
        progressDialog = ProgressDialog2(this)
        // This message is replaced by scan_booting as soon as startScanBoot runs at the end of
        // this method.
        val scanBooting = getString(R.string.downloading)
        progressDialog.setMessage(scanBooting)
        progressDialog.setProgress(0)
        val version = AppPreferences.bootBinVersionCode
        DebugLog.f("FirmwareUpdateActivity-->version="+version+",mUrl="+intent.getStringExtra("KEY_URL"))
        binding.tvVersion.text = getString(R.string.lastest_version)+":V"+version
        binding.flBack.setOnClickListener(FirmwareUpdateClickListener(this, DEFAULT_INDEX))
        // Read before the scan starts, because a match calls startDfu, which opens this path.
        firmwarePath = AppPreferences.bootBinPath ?: ""
        DebugLog.logMessage("dfuUpdate path=", firmwarePath)
        bootMacAddress = AppPreferences.bootMacAddress ?: ""
        bootMacAddressNormal = AppPreferences.bootMacAddressNormal ?: ""
        DebugLog.f("mBootMacAddress="+bootMacAddress+",mBootMacAddressNormal="+bootMacAddressNormal)
        // Must stay last, because the scan callback and startDfu depend on everything assigned
        // above.
        startScanBoot()
    }

    private fun startScanBoot() {
        DebugLog.f("startScanBoot-->"+"isScanning=$isScanning")
        val scanBooting = getString(R.string.scan_booting)
        // The message is set before the guard, so even a call that returns early refreshes it.
        progressDialog.setMessage(scanBooting)
        if (isScanning){
            return
        }
        isScanning = true
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        this.bluetoothAdapter = bluetoothManager.adapter
        // enable() only asks for the radio to turn on. Scanning goes ahead only when the adapter
        // already reports STATE_ON.
        // Otherwise the scan is tried again after the same 15 second interval.
        if (!this.bluetoothAdapter.enable() || this.bluetoothAdapter.state != BluetoothAdapter.STATE_ON) {
            // Clearing the flag lets the retry get past the isScanning guard above.
            isScanning = false
            binding.categoryTv.postDelayed(Runnable {
                // Stops the retry chain once the activity is destroyed.
                if (!isDestroyed) {
                    startScanBoot()
                }
            }, 15000L)
            return
        }
        // Cached from the first call where Bluetooth was on, and reused by every later start and
        // stop.
        if (bluetoothLeScanner == null) {
            bluetoothLeScanner = bluetoothAdapter.bluetoothLeScanner
        }
        // The fastest and most power-hungry scan mode.
        val build = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build()
        val arrayList: MutableList<ScanFilter> = ArrayList()
        // A result passes if it matches any one filter, so either name is accepted.
        arrayList.add(ScanFilter.Builder().setDeviceName("HXZ_BOOT").build())
        arrayList.add(ScanFilter.Builder().setDeviceName("RING_BOOT").build())
        bluetoothLeScanner?.startScan(arrayList, build, mLeScanCallback)
        val hiltConfigBootAddress = bootMacAddress
        DebugLog.f("================================>startScan mBootMacAddress=$hiltConfigBootAddress")
        // Restart the scan if no boot device was found within 15 seconds
        binding.categoryTv.postDelayed(Runnable {
            DebugLog.f("scan boot finish isScanning=$isScanning")
            if (isScanning) {
                bluetoothLeScanner?.stopScan(mLeScanCallback)
                isScanning = false

                startScanBoot()
            }
        }, 15000L)
    }

    /**
     * stopScan must get the same callback instance that was given to startScan, so this single
     * object is used for every start and stop.
     */
    private val mLeScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(i: Int, scanResult: ScanResult?) {
            super.onScanResult(i, scanResult)
            val sb = StringBuilder()
            sb.append("onScanResult-->result=")
            sb.append(scanResult)
            DebugLog.f(sb.toString())
            // 获取蓝牙设备记录

            if (scanResult?.device?.address == bootMacAddress || (scanResult?.device?.address == bootMacAddressNormal && (scanResult?.scanRecord?.deviceName == "HXZ_BOOT" || scanResult?.scanRecord?.deviceName == "RING_BOOT"))) {
                DebugLog.f("find target boot, stop scan boot")
                // Here this is the same object as mLeScanCallback, so it stops the scan started
                // above.
                bluetoothLeScanner?.stopScan(this)
                // With the flag cleared, the pending timeout task does not start a new scan.
                isScanning = false
                bootDevice = scanResult?.device
                startDfu(this@BootFirmwareUpdateActivity, bootDevice)
            }

        }

        // Failures are only logged. isScanning stays true, so the 15-second task still stops the
        // scan and starts it again.
        override fun onScanFailed(i: Int) {
            super.onScanFailed(i)
            DebugLog.logValue("onScanFailed-->errorCode=", i)
        }

        // Batch results are only logged and are never checked against the target addresses.
        override fun onBatchScanResults(list: MutableList<ScanResult>?) {
            super.onBatchScanResults(list)
            val sb = StringBuilder()
            sb.append("onBatchScanResults-->results.size=")
            sb.append(list?.size)
            DebugLog.f(sb.toString())
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        DebugLog.f("BootFirmwareUpdateActivity-->onDestroy()")
        // Clearing isScanning also keeps the pending restart task from scanning again.
        if (isScanning) {
            bluetoothLeScanner?.stopScan(mLeScanCallback)
            isScanning = false
        }
        // dfu is null when no update was started, and the null-checked call then skips cancel.
        dfu?.cancel()
    }

    override fun createBinding(): ActivityBootFirmwareUpdateBinding {
        return ActivityBootFirmwareUpdateBinding.inflate(layoutInflater)
    }
}
