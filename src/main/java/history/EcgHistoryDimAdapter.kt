/*
 * Rows are built in code rather than inflated. Each row is a single TextView whose text is
 * replaced on every bind with the recording's local date and time.
 */
package history

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velraro.watch.model.db.EcgData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The stored ECG recordings of one range, one row each, labelled with the time the recording was
 * taken (create_time, epoch seconds). A tap opens the report (EcgHistoryItemClickListener).
 */
class EcgHistoryDimAdapter : BaseQuickAdapter<EcgData, BaseViewHolder>(0) {

    /**
     * The base adapter is given layout id 0, so this override supplies the row view itself.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val density = parent.resources.displayMetrics.density
        val row = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The dp-to-px conversion truncates: at density 2.625, 16 dp gives 42 px and 14 dp
            // gives 36 px, from 36.75.
            val padH = (16 * density).toInt()
            val padV = (14 * density).toInt()
            setPadding(padH, padV, padH, padV)
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(Color.parseColor("#303030"))
        }
        return BaseViewHolder(row)
    }

    /**
     * create_time is in seconds; multiplying by 1000L gives the milliseconds Date expects, and
     * keeps the product in Long arithmetic.
     */
    override fun convert(holder: BaseViewHolder, item: EcgData) {
        (holder.itemView as TextView).text =
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date(item.create_time * 1000L))
    }
}
