package databinding

import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/**
 * View binding of R.layout.activity_device_sport_record_detail (root LinearLayout; children category_tv (TextView), fl_back (FrameLayout), tv_average_distribute (TextView), tv_average_speed (TextView), tv_distance (TextView), tv_sport_calories (TextView), tv_sport_duration (TextView), tv_sport_step (TextView), tv_sport_type (TextView), tv_time (TextView)).
 */
class DeviceSportRecordDetailBinding(
    private val rootView: LinearLayout,
    @JvmField val categoryTv: TextView,
    @JvmField val flBack: FrameLayout,
    @JvmField val tvAverageDistribute: TextView,
    @JvmField val tvAverageSpeed: TextView,
    @JvmField val tvDistance: TextView,
    @JvmField val tvSportCalories: TextView,
    @JvmField val tvSportDuration: TextView,
    @JvmField val tvSportStep: TextView,
    @JvmField val tvSportType: TextView,
    @JvmField val tvTime: TextView
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The same views under the names the detail binder (app/sportdetail/SportDataBinder) uses. */
    @JvmField val sportTypeText: TextView = tvSportType
    @JvmField val distanceText: TextView = tvDistance
    @JvmField val timeText: TextView = tvTime
    @JvmField val durationText: TextView = tvSportDuration
    @JvmField val calorieText: TextView = tvSportCalories
    @JvmField val stepText: TextView = tvSportStep
    @JvmField val speedText: TextView = tvAverageSpeed
    @JvmField val paceText: TextView = tvAverageDistribute
}
