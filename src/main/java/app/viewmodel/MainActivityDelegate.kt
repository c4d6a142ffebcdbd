/*
 * Firmware update tip dialog that also keeps its MainActivity as a typed property.
 */
package app.viewmodel

import com.velraro.watch.ui.MainActivity
import dialog.FirmwareUpdateTipDialog

class MainActivityDelegate(mActivity: MainActivity) : FirmwareUpdateTipDialog(mActivity) {
    val mainActivity: MainActivity = mActivity
}
