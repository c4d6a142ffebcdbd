/*
 * Runnable that ends a running boot scan and starts a new one; if no scan is running it does
 * nothing.
 */
package app.firmwareupdate

import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity

class ScanStopTask(val activity: FirmwareUpdateActivity) : Runnable {
	override fun run() {
		app.helpers.DebugLog.f("scan boot finish isScanning=${activity.isScanning}")
		if (activity.isScanning) {
			// With no scanner, stopScan is skipped, but the flag is still cleared and the scan
			// restarted.
			activity.bluetoothLeScanner?.stopScan(activity.scanCallback)
			activity.isScanning = false
			FirmwareUpdateActivity.startScanBoot(activity)
		}
	}
}
