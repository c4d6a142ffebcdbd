/*
 * Runs a firmware update for a connected BLE device. Tapping the update button first reads the
 * device battery level, and only at 50 or above downloads the firmware file from the URL passed in
 * the intent. startScanBoot then scans for a device advertising a boot name. A matching scan
 * result stops the scan and hands the device to startDfu, which streams the file at firmwarePath
 * through EasyDfu2. The isScanning and isDfuUpdating flags guard each stage against re-entry.
 */
package com.velraro.watch.ui.device.firmwareupdate

import androidx.viewbinding.ViewBinding

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import app.helpers.DebugLog
import com.goodix.ble.gr.toolbox.app.libfastdfu.EasyDfu2
import com.velraro.app.hwearpro.R
import com.velraro.watch.App
import app.ble.task.BleConnection
import app.device2.AppPreferences
import app.device2.StatusBarUtils
import app.firmwareupdate.FirmwareUpdateCallback
import app.firmwareupdate.FirmwareUpdateProgressCallback
import app.firmwareupdate.LogcatLogger2
import app.firmwareupdate.ScanStopTask
import base.BaseVmActivity
import dialog.ProgressDialog2
import callback.BleCallback
import databinding.FirmwareUpdateBinding
import app.callback.DownloadTask
import com.blankj.utilcode.util.PathUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

class FirmwareUpdateActivity : BaseVmActivity<FirmwareUpdateBinding>() {
	companion object {
		const val DEFAULT_FLAG = 0

		/**
		 * Reuses one scan per activity: the progress message is updated before the guard, so a
		 * repeated call only refreshes the dialog text.
		 */
		@JvmStatic
		fun startScanBoot(activity: FirmwareUpdateActivity) {
			DebugLog.f("startScanBoot-->isScanning=${activity.isScanning}")
			activity.progressDialog.setMessage(activity.getString(R.string.scan_booting))
			if (activity.isScanning) {
				return
			}
			activity.isScanning = true
			val bluetoothManager: BluetoothManager =
				activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
			activity.bluetoothAdapter = bluetoothManager.adapter
			// If enable() returns false, the flag is cleared so that a later call can try again.
			if (!activity.bluetoothAdapter.enable()) {
				activity.isScanning = false
				return
			}

			// enable() reports asynchronously, so an adapter that was off fails this check, and
			// the scan is skipped until a later call finds it on.
			if (activity.bluetoothAdapter.state != BluetoothAdapter.STATE_ON) {
				activity.isScanning = false
				return
			}

			if (activity.bluetoothLeScanner == null) {
				activity.bluetoothLeScanner = activity.bluetoothAdapter.bluetoothLeScanner
			}
			val scanSettings = ScanSettings.Builder()
				.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
				.build()
			val scanFilters: MutableList<ScanFilter> = java.util.ArrayList<ScanFilter>()
			// The scanner passes a result that matches any filter in the list, so either boot name
			// gets through.
			var scanFilter = ScanFilter.Builder().setDeviceName("HXZ_BOOT").build()
			scanFilters.add(scanFilter)
			scanFilter = ScanFilter.Builder().setDeviceName("RING_BOOT").build()
			scanFilters.add(scanFilter)
			activity.bluetoothLeScanner?.startScan(
				scanFilters,
				scanSettings,
				activity.scanCallback
			)
			// The ScanStopTask posted below on the update button runs 15000 ms after the scan
			// starts.
			DebugLog.f("================================>startScan mBootMacAddress=" +  activity.bootMacAddress)
			(activity.binding as FirmwareUpdateBinding).btnFirmwareUpdate.postDelayed(
				ScanStopTask(activity),
				15000L
			)
		}

		/**
		 * The isDfuUpdating guard lets only one EasyDfu2 session start; progress and results go to
		 * FirmwareUpdateCallback.
		 */
		@JvmStatic
		fun startDfu(activity: FirmwareUpdateActivity, device: BluetoothDevice?) {
			DebugLog.f("startDfu-->isDfuUpdating=${activity.isDfuUpdating}")
			if (activity.isDfuUpdating) {
				return
			}
			activity.isDfuUpdating = true
			activity.easyDfu = EasyDfu2()
			activity.easyDfu?.apply {
				setLogger(LogcatLogger2())
				setListener(FirmwareUpdateCallback(activity))
			}
			var inputStream: InputStream? = null
			// The stream is closed in the finally block on every path, including after startDfu
			// returns normally.
			try {
				inputStream = FileInputStream(activity.firmwarePath)
				activity.easyDfu?.startDfu(activity, device, inputStream)
				DebugLog.f("startDfu--> before inputStream.close()")
			} catch (e: FileNotFoundException) {
				e.printStackTrace()
				// Clearing the flag when the firmware file cannot be opened or read lets startDfu
				// run again.
				activity.isDfuUpdating = false
			} catch (e: IOException) {
				e.printStackTrace()
				activity.isDfuUpdating = false
			} finally {
				inputStream?.close()
				DebugLog.f("startDfu--> after inputStream.close()")
			}
		}
	}

	var scanDevice: BluetoothDevice? = null
	lateinit var bluetoothAdapter: BluetoothAdapter
	var bluetoothLeScanner: BluetoothLeScanner? = null
	lateinit var progressDialog: ProgressDialog2
	/**
	 * Set by startScanBoot and cleared by scanCallback when the target is found; while true, the
	 * update button does nothing.
	 */
	var isScanning = false
	lateinit var macAddress: String
	lateinit var bootMacAddress: String

	//是否在升级中
	var isDfuUpdating = false
	/**
	 * Kept so that onDestroy can cancel a running session.
	 */
	var easyDfu: EasyDfu2? = null
	var downloadUrl: String? = null

	/**
	 * Assigned in init during construction, before initViews runs.
	 */
	@JvmField
	var dataManager: BleConnection

	//升級固件路徑
	var firmwarePath = ""


	init {
		App.instance.let {
			dataManager =
				App.AppHolder.getInstance().getBleConnection()
		}

	}

	/**
	 * Reads KEY_VERSION and KEY_URL from the intent; the version is stored in AppPreferences and
	 * shown on screen, and the URL is kept for BatteryLevelListener.
	 */
	override fun initViews(savedInstanceState: Bundle?) {
		StatusBarUtils.setStatusBarColor(this, resources.getColor(R.color.cl_bg))
		progressDialog = ProgressDialog2(this)
		progressDialog.setMessage(getString(R.string.downloading))
		progressDialog.setProgress(0)
		val version = intent.getStringExtra("KEY_VERSION")
		AppPreferences.bootBinVersionCodePref = version
		downloadUrl = intent.getStringExtra("KEY_URL")
		DebugLog.f("FirmwareUpdateActivity-->version=$version,mUrl=$downloadUrl")
		(binding as FirmwareUpdateBinding).tvVersion.text = "${getString(R.string.lastest_version)}:V$version"

		(binding as FirmwareUpdateBinding).flBack.setOnClickListener { finish() }
		(binding as FirmwareUpdateBinding).btnFirmwareUpdate.setOnClickListener {
			if (!isScanning) {
				startDownloadNewVersion()
			}
		}
	}


	override fun onDestroy() {
		super.onDestroy()
		DebugLog.f("FirmwareUpdateActivity-->onDestroy()")
		// Cancelling the DFU session here stops the transfer when the screen closes; it is a no-op
		// if no session was created.
		easyDfu?.cancel()
	}


	private fun startDownloadNewVersion() {
		// The download starts only from the battery callback below.
		dataManager.getBatteryLevel(BatteryLevelListener(this))
	}


	/**
	 * The result is cast to Number, so a non-numeric result throws here instead of being treated
	 * as a level.
	 */
	class BatteryLevelListener(val activity: FirmwareUpdateActivity) :
		BleCallback<Any?> {
		override fun onResult(obj: Any?) {
			val level = (obj as Number).toInt()
			DebugLog.logValue("getBatteryLevel level=", level)
			// The limit is inclusive: level 49 shows the low-battery toast and returns, and level
			// 50 goes on to the download.
			if (level < 50) {
				Toast.makeText(activity, R.string.dfu_error_low_battery, Toast.LENGTH_SHORT).show()
				return
			}


			val downloadUrl = activity.downloadUrl!!
			// For a URL ending in "/fw/ring_v2.bin", lastIndexOf gives the last slash, so fileName
			// is "ring_v2.bin"; a URL without a slash gives -1, and the whole string becomes the
			// name.
			val index = downloadUrl.lastIndexOf("/")
			val fileName = downloadUrl.substring(index + 1)
			val dirPath =
					PathUtils.join(
						App.instance?.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath,
						"/ota/"
					)
				// The ota folder under the app's external Downloads directory is created if it is
				// absent, so DownloadTask can write into it.
				val destFile = File(dirPath)
				if (destFile.exists()) {
				} else
					destFile.mkdirs()
				val path = PathUtils.join(dirPath, fileName)
			DebugLog.f("startDownloadNewVersion path=$path")
			// FirmwareUpdateProgressCallback receives the same path that the file is written to.
			DownloadTask(path, FirmwareUpdateProgressCallback(activity, path)).execute(downloadUrl)
		}

	}

	/**
	 * Only onScanResult acts; batch results and failures are just logged.
	 */
	val scanCallback = object : ScanCallback() {
		override fun onBatchScanResults(results: MutableList<ScanResult>?) {
			super.onBatchScanResults(results)
			DebugLog.f("onBatchScanResults-->results.size=" + results?.size.toString())
		}

		override fun onScanFailed(errorCode: Int) {
			super.onScanFailed(errorCode)
			DebugLog.logValue("onScanFailed-->errorCode=", errorCode)
		}

		override fun onScanResult(callbackType: Int, result: ScanResult?) {
			super.onScanResult(callbackType, result)
			DebugLog.f("onScanResult-->result=$result")
			// && binds tighter than ||, so a result matches when its address equals
			// bootMacAddress, or when it equals macAddress and it also advertises HXZ_BOOT or
			// RING_BOOT.
			if (java.util.Objects.equals(result?.device?.address, bootMacAddress) ||
				java.util.Objects.equals(result?.device?.address, macAddress) && (java.util.Objects.equals(
					result?.scanRecord?.deviceName,
					"HXZ_BOOT"
				)
					|| java.util.Objects.equals(
						result?.scanRecord?.deviceName,
						"RING_BOOT"
					))
			) {
				//就绪后可发送升级升级
				DebugLog.f("find target boot, stop scan boot")
				// Stopping the scan before startDfu prevents further results from starting a
				// second update, and clearing isScanning re-enables the button.
				bluetoothLeScanner?.stopScan(this)
				isScanning = false
				scanDevice = result?.device ?: null
				startDfu(this@FirmwareUpdateActivity, scanDevice)
			}
		}
	}

	/**
	 * Each required view is looked up in order, and id tracks the one being checked. category_tv,
	 * title_view and tv_fota_tip are only checked for presence; they are not passed to the
	 * binding.
	 */
	override fun createBinding(): FirmwareUpdateBinding {
		val view = layoutInflater.inflate(R.layout.activity_firmware_update, null, false)
		// id of the view currently looked up, reported if it is missing
		var id = R.id.btn_firmware_update
		val btnFirmwareUpdate = views.ViewFinder.b(R.id.btn_firmware_update, view) as TextView?
		if (btnFirmwareUpdate != null) {
			id = R.id.category_tv
			if ((views.ViewFinder.b(R.id.category_tv, view) as TextView?) != null) {
				id = R.id.fl_back
				val flBack = views.ViewFinder.b(R.id.fl_back, view) as FrameLayout?
				if (flBack != null) {
					id = R.id.title_view
					if ((views.ViewFinder.b(R.id.title_view, view) as RelativeLayout?) != null) {
						id = R.id.tv_fota_tip
						if ((views.ViewFinder.b(R.id.tv_fota_tip, view) as TextView?) != null) {
							id = R.id.tv_version
							val tvVersion = views.ViewFinder.b(R.id.tv_version, view) as TextView?
							if (tvVersion != null) {
								return FirmwareUpdateBinding(view as RelativeLayout, btnFirmwareUpdate, flBack, tvVersion)
							}
						}
					}
				}
			}
		}
		// The first view found missing is reported by its resource name.
		val resourceName = view.resources.getResourceName(id)
		throw NullPointerException("Missing required view with ID: " + resourceName)
	}
}
