package caltaro

import android.app.Activity
import android.view.View
import com.velraro.watch.ui.home.bloodpressure.BloodPressureFragment
import com.velraro.watch.utils.calculateDayRange
import com.velraro.watch.utils.calculateLastMonthRange
import com.velraro.watch.utils.calculateWeekRange
import com.velraro.watch.utils.showDayDate
import com.velraro.watch.utils.showMonthDate
import com.velraro.watch.utils.showWeekDate
import java.util.Calendar

/**
 * Click listener shared by several screens; index picks the action. 3 is the blood-pressure page's
 * "previous period" button; every other index is a back button that closes its activity
 * (0 heart monitor, 1 NFC card agreement, 2 QR-code sync, 4 HRV description, 7 member privileges).
 */
class CaltaRoStartClickListener(private val target: Any, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (index) {
            3 -> {
                val fragment = target as BloodPressureFragment
                // Stepping back always leaves a later period to return to.
                fragment.binding.next.isEnabled = true
                val calendar = fragment.calendar
                when (fragment.dateType) {
                    "day" -> {
                        calendar.add(Calendar.DATE, -1)
                        fragment.binding.dateTv.showDayDate(calendar.time)
                        fragment.dateRange.calculateDayRange(calendar.time)
                    }
                    "week" -> {
                        calendar.add(Calendar.DATE, -7)
                        fragment.binding.dateTv.showWeekDate(calendar.time)
                        fragment.dateRange.calculateWeekRange(calendar.time)
                    }
                    "month" -> {
                        calendar.add(Calendar.MONTH, -1)
                        fragment.binding.dateTv.showMonthDate(calendar.time)
                        fragment.dateRange.calculateLastMonthRange(calendar.time)
                    }
                }
            }
            else -> (target as Activity).finish()
        }
    }
}
