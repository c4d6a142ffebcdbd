/*
 * Handles the result of the request to switch the device into boot mode. On success it stores the
 * boot flag and both MAC addresses, then posts ScanRestartTask on a view; a false result does
 * nothing.
 */
package app.firmwareupdate

import android.view.View
import callback.BleCallback
import app.device2.AppPreferences
import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity

class BootSwitchResultCallback(val activity: FirmwareUpdateActivity) :
	BleCallback<Boolean> {
	override fun onResult(result: Boolean) {
		app.helpers.DebugLog.f("切换Boot result=$result")
		if (result) {
			// 切换成功
			AppPreferences.setBoot(true)
			AppPreferences.setBootMacAddress(activity.bootMacAddress)
			AppPreferences.setBootMacAddressNormal(activity.macAddress)
			// 5秒之后开始扫描
			val btnFirmwareUpdate: View = activity.binding.btnFirmwareUpdate
			btnFirmwareUpdate.postDelayed(ScanRestartTask(activity), 5000)
		}
	}
}
