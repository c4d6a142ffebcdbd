package databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.haibin.calendarview.CalendarView

/**
 * View binding of R.layout.activity_sysario (root LinearLayout; children calendar (CalendarView), fl_back (FrameLayout), rl_next (RelativeLayout), rl_previous (RelativeLayout), tv_date_des (TextView), tv_des (TextView), tv_edit (TextView), tv_title_des (TextView), view (View), view3 (View), view4 (View)).
 */
class MensesBinding(
    private val rootView: LinearLayout,
    @JvmField val calendar: CalendarView,
    @JvmField val flBack: FrameLayout,
    @JvmField val rlNext: RelativeLayout,
    @JvmField val rlPrevious: RelativeLayout,
    @JvmField val tvDateDes: TextView,
    @JvmField val tvDes: TextView,
    @JvmField val tvEdit: TextView,
    @JvmField val tvTitleDes: TextView,
    @JvmField val indicator: View,
    @JvmField val view3: View,
    @JvmField val view4: View
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The same views under the names other screens' click handlers use. */
    @JvmField val calendarView: CalendarView = calendar
}
