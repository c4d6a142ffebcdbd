/*
 * Follows the firmware file task for FirmwareUpdateActivity: start shows the progress dialog,
 * progress moves it, and failure, pause or cancel dismiss it. On success it stores the firmware
 * path, reads the saved user to get the device MAC and derives the boot-mode MAC from it. If still
 * connected and UiFlags.switchBootEnabled is set, it posts a FirmwareListenTask to the data
 * manager's handler, with BootSwitchResultCallback receiving the result.
 */
package app.firmwareupdate

import app.ble.task.FirmwareListenTask as ManagerRunnable
import app.callback.TaskCallback
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.UiFlags
import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity
import java.util.Locale
import app.helpers.DebugLog

class FirmwareUpdateProgressCallback(
	val activity: FirmwareUpdateActivity,
	val firmwarePath: String
	) : TaskCallback {
	override fun onFailed() {
		app.helpers.DebugLog.f("onFailed")
		activity.progressDialog.dismiss()
	}
	
	override fun onSuccess() {
		app.helpers.DebugLog.f("onSuccess")
		app.helpers.DebugLog.f("dfuUpdate path=$firmwarePath")
		activity.firmwarePath = firmwarePath
		AppPreferences.setBootBinPath(firmwarePath)
		// The switch is skipped when no user info is stored, when it is empty, or when it does not
		// parse into a User.
		val user2: String = AppPreferences.getUserInfo2() ?: return
		if (user2.isEmpty()) return
		val user: User? = ExifHelper.fromJson(
			User::class.java, user2
		)
		if (user == null) return
		// 切换到Boot模式
		activity.macAddress = user.mac_address
		// Boot address: last byte of the MAC plus one, FF wraps to 00
		val lastByte = activity.macAddress.substring(
			activity.macAddress.lastIndexOf(":") + 1
		)
		// The last byte is read as hex: 1F parses to 31, becomes 32 and is written back as 20;
		// uppercase turns output like 0a into 0A.
		val nextByte = lastByte.toInt(16) + 1
		val bootByte = if (nextByte == 256) 0 else nextByte
		val bootByteHex = String.format(Locale.ENGLISH, "%02x", bootByte).uppercase()
		activity.bootMacAddress = activity.macAddress.substring(
			0, activity.macAddress.lastIndexOf(":") + 1
		) + bootByteHex
		app.helpers.DebugLog.f("mMacAddress:${activity.macAddress},mBootMacAddress=${activity.bootMacAddress}")
		// Without a live connection no switch is requested, though both MAC fields are already
		// set.
		if (!activity.dataManager.isConnected) return
		if (UiFlags.switchBootEnabled) {
			activity.progressDialog.setMessage(activity.getString(R.string.switch_booting))
			activity.dataManager.handler.post(
				ManagerRunnable(activity.dataManager, BootSwitchResultCallback(activity), 1)
			)
		}
	}
	
	override fun onPaused() {
		app.helpers.DebugLog.f("onPaused")
		activity.progressDialog.dismiss()
	}
	
	override fun onProgress(progress: Int) {
		DebugLog.logValue("onProgress=", progress)
		activity.progressDialog.setProgress(progress)
	}
	
	override fun onCanceled() {
		app.helpers.DebugLog.f("onCanceled")
		activity.progressDialog.dismiss()
	}
	
	override fun onStart() {
		app.helpers.DebugLog.f("onStart")
		activity.progressDialog.show()
	}
}
