/*
 * Handles taps on the HRV line chart by writing the selected point's time label and value into the
 * fragment's views. What x means depends on the fragment's timeType. For "day" it is the minute of
 * the day, and for "week" and "month" it is the day index from the range start. A zero value or a
 * cleared selection shows "--".
 */
package app.hrv

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.hrv.HrvDimFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class HrvChartSelectionListener(
    private val fragment: HrvDimFragment,
    private val chart: LineChart
) : OnChartValueSelectedListener {
    override fun onNothingSelected() {
        app.helpers.DebugLog.f("onNothingSelected")
        fragment.getViewBinding().tvValue.text = "--"
    }

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        app.helpers.DebugLog.f("onValueSelected")
        e?.apply {
            // x and y are truncated to whole numbers, so fractional parts are dropped.
            val createTime = x.toInt()
            val value = y.toInt()
            when (fragment.timeType) {
                "day" -> {
                    // Converts minute of day to clock time. For example, x = 785 gives 785 / 60 =
                    // 13 and 785 % 60 = 5, so "13:05".
                    fragment.getViewBinding().tvTime.text =
                        String.format(Locale.ENGLISH, "%02d:%02d", createTime / 60, createTime % 60)
                }

                "week" -> {
                    // The range start is in seconds, hence the multiplication. startEndTime must
                    // already hold a StartEndTimeBean, or this cast throws.
                    val timeStamp = (fragment.startEndTime.value as StartEndTimeBean).startTime * 1000
                    // the x value is the day index counted from the start date, beginning at 1
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(timeStamp)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.DAY_OF_MONTH, createTime - 1)
                    val timeString = SimpleDateFormat("yyyy.MM.dd").format(calendar.time)
                    // The weekday label comes from the index alone, from 1 for Monday through 7
                    // for Sunday. Any index outside 1..6 also maps to Sunday.
                    val week = when (createTime) {
                        1 -> chart.resources.getString(R.string.monday_short)
                        2 -> chart.resources.getString(R.string.tuesday_short)
                        3 -> chart.resources.getString(R.string.wednesday_short)
                        4 -> chart.resources.getString(R.string.thursday_short)
                        5 -> chart.resources.getString(R.string.friday_short)
                        6 -> chart.resources.getString(R.string.saturday_short)
                        else -> chart.resources.getString(R.string.sunday_short)
                    }
                    fragment.getViewBinding().tvTime.text = "$timeString $week"
                }

                "month" -> {
                    val timeStamp = (fragment.startEndTime.value as StartEndTimeBean).startTime * 1000
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(timeStamp)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    // As in the week case, x = 1 is the start day itself, so x = 3 shows the date
                    // two days later.
                    calendar.add(Calendar.DAY_OF_MONTH, createTime - 1)
                    val timeString = SimpleDateFormat("yyyy.MM.dd").format(calendar.time)
                    fragment.getViewBinding().tvTime.text = timeString
                }
            }
            // Zero marks a slot with no reading, so it is shown as "--" rather than 0.
            if (value == 0) {
                fragment.getViewBinding().tvValue.text = "--"
            } else {
                fragment.getViewBinding().tvValue.text = value.toString()
            }
        }
    }
}
