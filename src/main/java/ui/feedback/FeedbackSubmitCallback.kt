/*
 * Handles the server reply to a feedback submission. It shows a toast for three known codes, then
 * in every case closes the progress dialog and the screen.
 */
package ui.feedback

import com.velraro.app.hwearpro.R
import com.velraro.watch.network.bean.BaseResp
import com.velraro.watch.ui.mine.feedback.FeedBackActivity
import app.storage.StorageHelper
import java.io.File

class FeedbackSubmitCallback(private val viewModel: FeedbackViewModel, private val activity: FeedBackActivity) :
        (BaseResp) -> Unit {
    override fun invoke(resp: BaseResp) {
        if (resp.code == 200) {
            // The crash log at <root>/log/crash.log is deleted only on code 200, so after any
            // other code the file stays in place.
            val crashLog =
                StorageHelper.getRootDir().toString() + File.separator + "log" + File.separator + "crash.log"
            val file = File(crashLog)
            if (file.exists()) {
                file.delete()
            }
            viewModel.showToastRes(R.string.feedback_success)
        } else if (resp.code == 1002) {
            viewModel.showToastRes(R.string.msg_code_1002)
        } else if (resp.code == 1020) {
            viewModel.showToastRes(R.string.feedback_fail)
        }

        activity.presenter.dismiss()

        activity.finish()
    }
}
