/*
 * Turns DFU progress events into updates on BootFirmwareUpdateActivity's progress dialog and
 * isDfuUpdating flag. Start shows the dialog at 0 and progress moves it. Completion clears the
 * boot preference, shows a toast and closes the activity. An error marks the update stopped and, 5
 * seconds later, shows the failure message and starts the update again against bootDevice.
 */
package app.firmwareupdate

import android.view.View
import android.widget.Toast
import app.device2.AppPreferences
import com.goodix.ble.gr.toolbox.app.libfastdfu.DfuProgressCallback
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.firmwareupdate.BootFirmwareUpdateActivity
import app.helpers.DebugLog

class BootFirmwareUpdateCallback(val activity: BootFirmwareUpdateActivity) :
	DfuProgressCallback {
	/**
	 * 更新失败
	 */
	override fun onDfuError(msg: String?, error: Error?) {
		app.helpers.DebugLog.f("onDfuError msg=$msg,isDestroyed=${activity.isDestroyed}")
		activity.isDfuUpdating = false
		// A destroyed activity gets no retry, but isDfuUpdating has already been cleared above.
		if (activity.isDestroyed) return
		val categoryTv: View = activity.binding.categoryTv
		// categoryTv is used only to post the retry 5000 ms later on the view's thread.
		categoryTv.postDelayed({
			activity.progressDialog.setMessage(
				activity.getString(R.string.upgrade_fail)
			)
			BootFirmwareUpdateActivity.startDfu(activity, activity.bootDevice)
		}, 5000)
	}
	
	/**
	 * 开始更新
	 */
	override fun onDfuStart() {
		app.helpers.DebugLog.f("onDfuStart")
		activity.progressDialog.setMessage(activity.getString(R.string.start_upgrade))
		activity.progressDialog.show()
		activity.progressDialog.setProgress(0)
	}
	
	/**
	 * 更新进度
	 */
	override fun onDfuProgress(progress: Int) {
		DebugLog.logValue("onDfuProgress progress=", progress)
		activity.progressDialog.setProgress(progress)
		activity.progressDialog.setMessage(activity.getString(R.string.upgrading))
	}
	
	/**
	 * 更新完成
	 */
	override fun onDfuComplete() {
		app.helpers.DebugLog.f("onDfuComplete")
		activity.isDfuUpdating = false
		activity.progressDialog.dismiss()
		// Clears the boot flag that BootSwitchResultCallback sets when the switch succeeds.
		AppPreferences.setBoot(false)
		Toast.makeText(
			activity,
			R.string.upgrade_complete,
			Toast.LENGTH_SHORT
		).show()
		activity.finish()
	}
}
