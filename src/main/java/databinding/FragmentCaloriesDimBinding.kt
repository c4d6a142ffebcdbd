package databinding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.BarChart

/**
 * View binding of R.layout.fragment_calories_dim (root ScrollView; children bar_chart (BarChart), dateTv (TextView), next (ImageView), prev (ImageView), recycler_view (RecyclerView), tv_time (TextView), tv_value (TextView)).
 */
class FragmentCaloriesDimBinding(
    private val rootView: ScrollView,
    @JvmField val barChart: BarChart,
    @JvmField val dateTv: TextView,
    @JvmField val next: ImageView,
    @JvmField val prev: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvTime: TextView,
    @JvmField val tvValue: TextView
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    /** The selected-point and result views under the names the screen's helpers use. */
    val tvDate: TextView get() = tvTime
    val tvTotal: TextView get() = tvValue
    val chart: BarChart get() = barChart
}
