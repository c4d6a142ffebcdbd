/*
 * Switches the feedback submit button between two background drawables, depending on whether the
 * content field is empty.
 */
package ui.feedback

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.mine.feedback.FeedBackActivity

class FeedbackTextWatcher(private val activity: FeedBackActivity) :
        TextWatcher {
    /**
     * TextWatcher requires this method and onTextChanged, but nothing needs to happen before or
     * during a change.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // Reads etContent directly instead of s, so the check sees the field's current text. Null
        // and empty both pick shape_dddddd_r12. Only the background changes here, not whether the
        // button is enabled.
        if (TextUtils.isEmpty(activity.binding.etContent.text)) {
            activity.binding.tvSubmit.background = activity.resources.getDrawable(R.drawable.shape_dddddd_r12)
        } else {
            activity.binding.tvSubmit.background = activity.resources.getDrawable(R.drawable.shape_3581ed_r12)
        }
    }
}
