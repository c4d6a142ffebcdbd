/*
 * Fills the selection labels of a HeartRateDimFragment when the user taps a point of its line
 * chart. The point's x is turned back into a time or a date the same way ChartDataLambda built it:
 * as a minute of the day, or as x - 1 days after the start of the range. The point's y is shown as
 * the value, with 0, the height of the empty slots, shown as "--".
 */
package app.heartrate.ui

import app.helpers.DebugLog
import chart.axis.CalendarUtils
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.heartrate.HeartRateDimFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Calendar

class HeartRateChartListener(
    private val fragment: HeartRateDimFragment,
    private val chart: LineChart
) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        DebugLog.f("onValueSelected")
        if (e != null) {
            // Both numbers are truncated to Int, which keeps the whole minute or day index that
            // ChartDataLambda used as x.
            val xValue = e.x.toInt()
            val selectedValue = e.y.toInt()
            when (fragment.dateType) {
                "day" -> {
                    // x is the minute of the day
                    fragment.binding.tvSelectedDate.text =
                        String.format(Locale.ENGLISH, "%02d:%02d", xValue / 60, xValue % 60)
                }
                "week" -> {
                    // The range's startTime is in seconds, and !! throws if no range is set.
                    val startTime = fragment.dateRangeLiveData.value!!.startTime * 1000
                    // date of the (xValue)th day counted from the start of the range
                    val date = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(startTime), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, xValue - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    //获取星期几
                    val weekDay = when (xValue){
                        1 -> chart.resources.getString(R.string.monday_short)
                        2 -> chart.resources.getString(R.string.tuesday_short)
                        3 -> chart.resources.getString(R.string.wednesday_short)
                        4 -> chart.resources.getString(R.string.thursday_short)
                        5 -> chart.resources.getString(R.string.friday_short)
                        6 -> chart.resources.getString(R.string.saturday_short)
                        7 -> chart.resources.getString(R.string.sunday_short)
                        else -> chart.resources.getString(R.string.sunday_short)
                    }
                    fragment.binding.tvSelectedDate.text = "$date $weekDay"
                }
                "month" -> {
                    val startTime = fragment.dateRangeLiveData.value!!.startTime * 1000
                    val date = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(startTime), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, xValue - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    fragment.binding.tvSelectedDate.text = date
                }
            }
            // Zero-height bars are the slots without readings, so they show "--" instead of 0.
            if (selectedValue == 0) {
                fragment.binding.tvSelectedValue.text = "--"
            } else {
                fragment.binding.tvSelectedValue.text = selectedValue.toString()
            }
        }
    }

    override fun onNothingSelected() {
        DebugLog.f("onNothingSelected")
        // Only the value is cleared; the date label keeps its last text.
        fragment.binding.tvSelectedValue.text = "--"
    }
}
