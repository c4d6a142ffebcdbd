/*
 * Returns the tapped feedback category to the screen that opened the type picker, as the extras
 * "name" and "id" with RESULT_OK, then closes the picker.
 */
package ui.feedback

import android.app.Activity
import android.content.Intent
import android.view.View
import com.velraro.watch.network.bean.FeedbackCategoryResp
import com.velraro.watch.ui.mine.feedback.FeedBackTypeActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import app.helpers.DebugLog

class FeedbackTypeClickListener(private val activity: FeedBackTypeActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        DebugLog.f("position=$position")
        // The adapter's data at this position must be a FeedbackCategoryResp. The extra keys below
        // are what the opening screen has to read back.
        val item = adapter.data[position] as FeedbackCategoryResp
        // 返回结果，包装成Intent
        val resultIntent = Intent()
        resultIntent.putExtra("name", item.name)
        resultIntent.putExtra("id", item.id)
        activity.setResult(Activity.RESULT_OK, resultIntent)
        activity.finish()
    }

}
