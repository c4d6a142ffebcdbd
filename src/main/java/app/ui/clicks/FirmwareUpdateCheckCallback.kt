/*
 * Reacts to a firmware check result by showing a short toast or by opening a FirmwareUpdateDialog
 * that keeps the result for its OK action. Any other code is ignored.
 */
package app.ui.clicks

import android.widget.Toast
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.FirmwareUpdateResp

class FirmwareUpdateCheckCallback(val fragment: DeviceFragment) :
    Function1<ApiResult<FirmwareUpdateResp>, Unit> {

    override fun invoke(result: ApiResult<FirmwareUpdateResp>) {
        when (result.code) {
            // firmware is already the latest version
            1014 -> {
                Toast.makeText(
                    fragment.requireContext(),
                    R.string.cur_version_is_latest,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // a newer firmware version is available
            1015 -> {
                // The dialog is tied to the fragment's activity, and requireActivity throws if the
                // fragment is detached.
                val dialog =
                    FirmwareUpdateDialog(fragment, result, fragment.requireActivity())
                dialog.show()
            }
        }
    }
}
