/*
 * Centered CommonDialog offering the firmware update from a check result. OK opens
 * FirmwareUpdateActivity with the version code and download URL. Cancel does nothing more when the
 * result's purpose is not 1. When purpose is 1, the cancel text reads exit and cancelling calls
 * ActivityStack.finishAll().
 */
package app.viewmodel

import android.content.Intent
import android.view.Gravity
import app.device2.ActivityStack
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.FirmwareUpdateResp
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity
import dialog.CommonDialog

/**
 * 固件更新对话框
 * 当发现新版本固件时显示更新提示
 */
class FirmwareUpdateDialog(
    private val activity: MainActivity,
    private val result: ApiResult<FirmwareUpdateResp>,
) : CommonDialog(activity) {

    override fun getTitle(): String {
        // 获取标题资源
        return activity.getString(R.string.firmware_find_new_version)
    }

    override fun getMessage(): String {
        // 获取提示信息资源
        return activity.getString(R.string.firmware_find_new_version_content)
    }

    override fun getGravity(): Int =
        Gravity.CENTER

    override fun getCancelText(): String {
        // Label and onCancel both branch on purpose == 1, so they must change together.
        return if (result.data?.purpose == 1) activity.getString(R.string.exit)
        else activity.getString(R.string.cancel)
    }

    override fun onOk() {
        // Without data there is no version or URL to pass, so OK does nothing.
        val data = result.data ?: return
        activity.startActivity(Intent(activity, FirmwareUpdateActivity::class.java).apply {
            putExtra("KEY_VERSION", data.version_code)
            putExtra("KEY_URL", data.url)
        })
    }

    override fun onCancel() {
        if (result.data?.purpose == 1) {
            ActivityStack.finishAll()
        }
    }
}
