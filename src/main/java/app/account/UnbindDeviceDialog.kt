/*
 * Confirmation dialog asking the user to unbind the device. Confirming opens MainActivity with a
 * type extra set to device, and cancelling does nothing.
 */
package app.account

import android.content.Intent
import android.view.Gravity
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.MainActivity
import com.velraro.watch.ui.mine.setting.cancelaccount.CancelAccountActivity
import dialog.CommonDialog

class UnbindDeviceDialog(
    private val activity: CancelAccountActivity
) : CommonDialog(activity) {
    override fun onOk() {
        val intent = Intent(activity, MainActivity::class.java)
        // MainActivity receives "device" under the "type" key; this method does not finish the
        // current activity.
        intent.putExtra("type", "device")
        activity.startActivity(intent)
    }

    override fun getMessage(): String {
        return activity.resources.getString(R.string.desc_unbind_device)
    }

    override fun getTitle(): String {
        return activity.resources.getString(R.string.title_unbind_device)
    }

    override fun getCancelText(): String {
        return activity.getString(R.string.cancel)
    }

    /**
     * Centred, while DeleteAccountDialog aligns its text to the left.
     */
    override fun getGravity(): Int  = Gravity.CENTER

    override fun onCancel() {
    }
}
