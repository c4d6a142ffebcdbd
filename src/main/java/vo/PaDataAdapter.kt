/*
 * Shows each PaDataVo as one cell built in code, with no layout resource. onCreateDefViewHolder
 * makes a vertical, centred LinearLayout holding a value TextView over a name TextView, each
 * tagged with an id from the companion object. convert then finds the two views by those ids and
 * fills in the item's range and name.
 */
package vo

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The heart-rate figures of the ECG report (min, max, average), one cell each: the value (range)
 * large over its name.
 */
class PaDataAdapter(list: MutableList<PaDataVo>) : BaseQuickAdapter<PaDataVo, BaseViewHolder>(0, list) {

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val context = parent.context
        // This is 10 dp in pixels, truncated by toInt: at density 2.0 it is 20 px, and at 1.5 it
        // is 15 px.
        val pad = (10 * parent.resources.displayMetrics.density).toInt()
        val cell = LinearLayout(context).apply {
            // The cell is the item view itself, so it takes RecyclerView.LayoutParams: the full
            // width, and the height of its two lines.
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(0, pad, 0, pad)
            addView(TextView(context).apply {
                id = VALUE_ID
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                setTextColor(Color.parseColor("#303030"))
            })
            addView(TextView(context).apply {
                id = NAME_ID
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                setTextColor(Color.parseColor("#999999"))
            })
        }
        return BaseViewHolder(cell)
    }

    override fun convert(holder: BaseViewHolder, item: PaDataVo) {
        // Both lookups go through the ids set in onCreateDefViewHolder, so the ids must match the
        // ones given to the TextViews there.
        holder.getView<TextView>(VALUE_ID).text = item.range
        holder.getView<TextView>(NAME_ID).text = item.name
    }

    /**
     * The ids only have to differ from each other inside one cell, because getView searches the
     * cell's own views.
     */
    private companion object {
        const val VALUE_ID = 1
        const val NAME_ID = 2
    }
}
