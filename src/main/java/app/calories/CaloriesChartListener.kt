/*
 * Turns a tapped bar of the calories chart into the tvDate and tvTotal labels on the fragment's
 * binding, in a format chosen by fragment.dateType. "day" shows an hour, "week" a date plus a
 * weekday label, and "month" a date. Week and month dates are rebuilt from fragment.timeRange's
 * startTime and the bar's x, so x must be the 1-based slot number that CaloriesDataHandler gives
 * each BarEntry. Clearing the selection restores the empty date and "--" total, which
 * CaloriesDataHandler also sets before each redraw.
 */
package app.calories

import android.annotation.SuppressLint
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.Entry
import chart.axis.CalendarUtils
import com.github.mikephil.charting.charts.BarChart
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.calories.CaloriesFragment
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Calendar

class CaloriesChartListener(
    val fragment: CaloriesFragment,
    val chart: BarChart
) : OnChartValueSelectedListener {
    override fun onNothingSelected() {
        fragment.binding.tvDate.text = ""
        fragment.binding.tvTotal.text = "--"
    }

    @SuppressLint("SetTextI18n")
    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        // A null entry leaves both labels unchanged. x and y are truncated to Int, so a bar of
        // 152.7 shows as 152.
        entry?.let {
            val x = it.x.toInt()
            val y = it.y.toInt()
            when (fragment.dateType) {
                "day" -> {
                    // In day mode x is the hour slot from 0 to 23, so x = 9 prints "09:00"; the
                    // minutes are always zero.
                    fragment.binding.tvDate.text = String.format(Locale.ENGLISH, "%02d:%02d", x, 0)
                }
                "week" -> {
                    // startTime is multiplied by 1000 to turn seconds into milliseconds. x - 1 is
                    // passed as the DAY_OF_MONTH amount, so bar 1 passes 0 and bar 3 passes 2, the
                    // same amounts CaloriesDataHandler used when it built those bars.
                    val startTimeStamp = fragment.timeRange.value!!.startTime * 1000
                    val date: String = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(startTimeStamp), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0),
                            Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, x - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    // The weekday label comes from the bar position, not from the formatted date.
                    // For example, x = 3 picks wednesday_short, and 7 or any other value falls to
                    // sunday_short.
                    val dayLabel: String = when (x) {
                        1 -> chart.resources.getString(R.string.monday_short)
                        2 -> chart.resources.getString(R.string.tuesday_short)
                        3 -> chart.resources.getString(R.string.wednesday_short)
                        4 -> chart.resources.getString(R.string.thursday_short)
                        5 -> chart.resources.getString(R.string.friday_short)
                        6 -> chart.resources.getString(R.string.saturday_short)
                        else -> chart.resources.getString(R.string.sunday_short)
                    }

                    fragment.binding.tvDate.text = "$date $dayLabel"
                }
                "month" -> {
                    val startTimeStamp = fragment.timeRange.value!!.startTime * 1000
                    val date = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(startTimeStamp), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0),
                            Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, x - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    fragment.binding.tvDate.text = date
                }
            }
            // A bar with value zero shows "--", the same text as no selection.
            if (y == 0) {
                fragment.binding.tvTotal.text = "--"
            } else {
                fragment.binding.tvTotal.text = "$y"
            }
        }
    }
}
