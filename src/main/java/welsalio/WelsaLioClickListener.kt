package welsalio

import android.view.View
import app.welsalio.WelsaLioAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velraro.watch.ui.mine.member.MemberCenterActivity

/**
 * Selects the tapped VIP grade: only that grade is marked selected, and the grid is redrawn.
 */
class WelsaLioClickListener(private val activity: MemberCenterActivity) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val grades = (adapter as WelsaLioAdapter).data
        for ((index, grade) in grades.withIndex()) {
            grade.isSelected = index == position
        }
        activity.selectedIndex = position
        adapter.notifyDataSetChanged()
    }
}
