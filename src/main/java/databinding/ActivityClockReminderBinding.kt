package databinding

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_clock_reminder (root LinearLayout; children fl_back (FrameLayout), iv_add_alarm (ImageView), recycler_view (RecyclerView)).
 */
class ActivityClockReminderBinding(
    private val rootView: LinearLayout,
    @JvmField val flBack: FrameLayout,
    @JvmField val ivAddAlarm: ImageView,
    @JvmField val recyclerView: RecyclerView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
