/*
 * Asks the user whether to install new firmware. It fills the CommonDialog with a title, a message
 * and a cancel text from the fragment's strings, and centers it. Cancel does nothing more, while
 * OK opens FirmwareUpdateActivity.
 */
package app.ui.clicks

import android.content.Intent
import android.view.Gravity
import com.velraro.app.hwearpro.R
import com.velraro.watch.network.ApiResult
import com.velraro.watch.network.bean.FirmwareUpdateResp
import com.velraro.watch.ui.device.firmwareupdate.FirmwareUpdateActivity
import dialog.CommonDialog

class FirmwareUpdateDialog(
    val fragment: DeviceFragment,
    val result: ApiResult<FirmwareUpdateResp>,
    activity: androidx.fragment.app.FragmentActivity
) : CommonDialog(activity) {

    public override fun getMessage(): String {
        return fragment.getString(R.string.firmware_find_new_version_content)
    }

    public override fun getTitle(): String {
        return fragment.getString(R.string.firmware_find_new_version)
    }

    public override fun getCancelText(): String {
        return fragment.getString(
            R.string.cancel
        )
    }

    public override fun onCancel() {
    }

    public override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Without result data, OK starts nothing. The version code and URL go under the keys
     * KEY_VERSION and KEY_URL, so these keys must match the ones FirmwareUpdateActivity reads.
     */
    public override fun onOk() {
        val bean = result.data
        if (bean != null) {
            val intent = Intent(
                fragment.requireContext(),
                FirmwareUpdateActivity::class.java
            )
            intent.putExtra("KEY_VERSION", bean.version_code)
            intent.putExtra("KEY_URL", bean.url)
            fragment.startActivity(intent)
        }
    }
}
