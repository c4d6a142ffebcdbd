package databinding

import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.github.mikephil.charting.charts.LineChart

/**
 * View binding of R.layout.fragment_oxygen_dim (root ScrollView; children dateTv (TextView), line_chart (LineChart), next (ImageView), prev (ImageView), recycler_view (RecyclerView), tv_time (TextView), tv_value (TextView)).
 */
class FragmentOxygenDimBinding(
    private val rootView: ScrollView,
    @JvmField val dateTv: TextView,
    @JvmField val lineChart: LineChart,
    @JvmField val next: ImageView,
    @JvmField val prev: ImageView,
    @JvmField val recyclerView: RecyclerView,
    @JvmField val tvTime: TextView,
    @JvmField val tvValue: TextView
) : ViewBinding {
    override fun getRoot(): ScrollView = rootView

    /** The selected-point and result views under the names the screen's helpers use. */
    val tvSelectedTime: TextView get() = tvTime
    val tvSelectedValue: TextView get() = tvValue
}
