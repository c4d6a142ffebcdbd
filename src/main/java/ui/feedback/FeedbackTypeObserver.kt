/*
 * An observer callback that replaces the type picker's adapter contents with each categories list
 * it receives, passing null straight on to setList.
 */
package ui.feedback

import com.velraro.watch.network.bean.FeedbackCategoryResp
import com.velraro.watch.ui.mine.feedback.FeedBackTypeActivity

class FeedbackTypeObserver(private val activity: FeedBackTypeActivity) :
        (List<FeedbackCategoryResp>?) -> Unit {
    override fun invoke(resp: List<FeedbackCategoryResp>?) {
        activity.adapter.setList(resp)
    }
}
