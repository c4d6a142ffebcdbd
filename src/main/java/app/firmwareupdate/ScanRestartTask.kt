/*
 * Runnable that restarts the boot-mode scan on the given activity when it runs.
 */
package app.firmwareupdate

import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity

class ScanRestartTask(val activity: FirmwareUpdateActivity) :
	Runnable {
	override fun run() {
		FirmwareUpdateActivity.startScanBoot(activity)
	}
}
