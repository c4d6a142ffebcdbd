/*
 * Tracks a dial download for BrileNiaActivity. The activity's downloading flag is set on start and
 * cleared on cancel, finish or failure. Each progress update shows a progress indicator titled
 * with the downloading string. On success, the callback reports the download to the server inside
 * the view model's launch helper and posts the response to the view model's uploadDownloadResult.
 */
package brilenia

import app.callback.TaskCallback
import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.User
import com.velraro.watch.ui.device.daldedor.detail.BrileNiaActivity
import network.remote.AccountRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DialDownloadCallback(private val activity: BrileNiaActivity) : TaskCallback {

    override fun onStart() {
        activity.downloading = true
    }

    override fun onProgress(progress: Int) {
        val title = activity.resources.getString(R.string.downloading)
        activity.showProgress(progress, title)
    }

    override fun onCanceled() {
        activity.downloading = false
    }

    override fun onFinish() {
        activity.downloading = false
    }
    override fun onFailure() {
        activity.downloading = false
    }
    /**
     * onSuccess itself does not touch the downloading flag; in the handlers shown, only
     * InstallStatusHandler clears it, after a 200 response.
     */
    override fun onSuccess() {
        // 通过 dialBean 获取表盘 id
        val dialId = activity.dialBean?.d_id
        // When the activity has no dialBean, the download is never reported.
        dialId?.let {
            // 使用 viewModel 调用上传接口
            activity.viewModel.launch({
                val userStr = AppPreferences.userInfo
                val user = if (!userStr.isNullOrEmpty()) {
                    ExifHelper.fromJson(User::class.java, userStr)
                } else {
                    null
                }
                // As in the view model, the report is skipped when no user is stored. The request
                // goes through a new AccountRepository instance, not the view model's lazy one.
                if (user != null) {
                    val token = AppPreferences.token ?: ""
                    activity.viewModel.uploadDownloadResult.value = AccountRepository().uploadDownloadDial(
                            it,
                            AppPreferences.deviceSource,
                            token,
                            user.mac_address,
                            AppPreferences.deviceProductModel ?: ""
                        )
                }
            })
        }


    }
}
