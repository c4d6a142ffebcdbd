package vo

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The profile grid of the ECG report: cells 0-3 are the labels (sex, age, height, weight), shown
 * grey, and cells 4-7 the user's values, shown dark, so a 4-column grid gives a label row over a
 * value row.
 */
class PersonAdapter(list: MutableList<PersonVo>) : BaseQuickAdapter<PersonVo, BaseViewHolder>(0, list) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val pad = (8 * parent.resources.displayMetrics.density).toInt()
        val cell = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            gravity = Gravity.CENTER
            setPadding(0, pad, 0, pad)
        }
        return BaseViewHolder(cell)
    }

    override fun convert(holder: BaseViewHolder, item: PersonVo) {
        val cell = holder.itemView as TextView
        cell.text = item.text
        val isLabel = item.idx < 4
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isLabel) 13f else 15f)
        cell.setTextColor(Color.parseColor(if (isLabel) "#999999" else "#303030"))
    }
}
