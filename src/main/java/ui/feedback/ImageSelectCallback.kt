/*
 * Receives the image picker's result, replaces the feedback screen's image list with it, and then
 * asks the activity to redraw the images.
 */
package ui.feedback

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.velraro.watch.ui.mine.feedback.FeedBackActivity
import java.util.ArrayList

class ImageSelectCallback(private val activity: FeedBackActivity) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(images: ArrayList<LocalMedia>?) {
        // 返回已选择的图片数据
        activity.images.clear()
        // A null result leaves the list empty. A null element inside the result throws at !!.
        images?.forEach {
            activity.images.add(it!!)
        }
        activity.refreshImages(activity.images)
    }

    /**
     * Cancelling leaves the previous selection untouched.
     */
    override fun onCancel() {

    }

}
