/*
 * A wait dialog for the feedback screen. Its message is the submitting tip string, read from the
 * activity's resources on each getMessage call.
 */
package ui.feedback

import dialog.WaitDialog
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.mine.feedback.FeedBackActivity

class FeedbackSubmitDialog(private val activity: FeedBackActivity) : WaitDialog(activity) {

    override fun getMessage(): String =
        activity.getString(R.string.tip_feedback_submiting)

}
