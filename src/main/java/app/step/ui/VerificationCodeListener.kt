package app.step.ui

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velraro.watch.ui.mine.feedback.FeedBackActivity

/**
 * Child-click target of the feedback image strip: the delete icon of a picked image removes that
 * image and rebuilds the strip (the trailing add slot comes back while fewer than three remain).
 */
class VerificationCodeListener(private val target: Any) : OnItemChildClickListener {

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val activity = target as FeedBackActivity
        if (position in activity.images.indices) {
            activity.images.removeAt(position)
            activity.refreshImages(activity.images)
        }
    }
}
