/*
 * Receives scan results for BindDeviceActivity and keeps its scannedDevices list free of duplicate
 * MAC addresses, resetting the adapter only when a new device appears. When scanning ends it
 * changes the tip texts and turns the action button back on so the user can start another scan.
 */
package app.ui.clicks

import android.view.View
import app.ble.BleDeviceInfo
import app.ble.BleScanHelper
import app.util.Strings
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.device.BindDeviceActivity

class DeviceScanListener(val activity: BindDeviceActivity) : BleScanHelper.ScanListener {

    /**
     * device must not be null, because the !! in the log line throws before the list is touched.
     */
    override fun onNext(device: BleDeviceInfo?) {
        app.helpers.DebugLog.f("onNext-->device=" + device!!.device.address + ", size=" + activity.scannedDevices.size)
        var isExists = false
        // A device whose address is already listed replaces that entry in place, so repeated
        // results for one device never add a second row.
        for (i in activity.scannedDevices.indices) {
            if (activity.scannedDevices[i].device.address ==
                device.device.address
            ) {
                activity.scannedDevices[i] = device
                isExists = true
                break
            }
        }
        if (!isExists) {
            Strings.logMessage("add mac=", device.device.address)
            activity.scannedDevices.add(device)
            activity.adapter.setList(activity.scannedDevices)
        }
    }

    override fun onFinish() {
        app.helpers.DebugLog.f("onFinish")
        activity.binding.tvTip.text = activity.resources.getString(R.string.scan_tip4)
        activity.binding.tvSubTip.text = activity.resources.getString(R.string.scan_tip5)
        activity.binding.btnAction.visibility = View.VISIBLE
        activity.binding.btnAction.text = activity.getString(R.string.scan_tip3)
        activity.binding.btnAction.isEnabled = true//重新开启扫描
    }
}
