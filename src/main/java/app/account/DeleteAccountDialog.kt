/*
 * Confirmation dialog for deleting the account, filling CommonDialog's hooks for title, message,
 * cancel text and gravity. Confirming gets the activity's CancelAccountViewModel, calls cancelUser
 * with the stored token inside its launch block, and puts the reply into resultLiveData.
 * Cancelling does nothing.
 */
package app.account

import android.view.Gravity
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.mine.setting.cancelaccount.CancelAccountActivity
import app.device2.AppPreferences
import dialog.CommonDialog
import viewmodel.ViewModelProviderHelper

class DeleteAccountDialog(
    private val activity: CancelAccountActivity
) : CommonDialog(activity) {

    override fun onOk() {
        // A null stored token is sent as an empty string, so the request still goes out.
        val token: String = AppPreferences.token ?: ""
        val viewModel = ViewModelProviderHelper.get(
            activity,
            CancelAccountViewModel::class.java
        )
        viewModel.launch({
            viewModel.resultLiveData.value = viewModel.repository.value.cancelUser(token)
        })
    }

    override fun getMessage(): String {
        return activity.resources.getString(R.string.desc_del_account)
    }

    override fun getTitle(): String {
        return activity.resources.getString(R.string.title_del_account)
    }

    override fun getCancelText(): String {
        return activity.getString(R.string.cancel)
    }

    override fun getGravity(): Int {
        return Gravity.LEFT
    }

    override fun onCancel() {
    }
}
