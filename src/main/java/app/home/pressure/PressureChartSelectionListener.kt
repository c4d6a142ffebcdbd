/*
 * Turns a tapped point on the pressure line chart into the owning fragment's date label and value
 * label, and resets the value to "--" when the selection clears. The x value is read per
 * fragment.dateType: as minutes of the day for "day", or as a 1-based day index counted from
 * timeRange's start for "week" and "month". The y value is cut down to an int and shown as the
 * reading.
 */
package app.home.pressure

import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.pressure.PressureDimFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class PressureChartSelectionListener(
    val fragment: PressureDimFragment,
    val chart: LineChart
) : OnChartValueSelectedListener {
    /**
     * Only the value label is reset here, so dateText keeps the last selected date.
     */
    override fun onNothingSelected() {
        app.helpers.DebugLog.f("onNothingSelected")
        fragment.binding.valueText.text = "--"
    }

    override fun onValueSelected(entry: Entry?, highlight: Highlight?) {
        app.helpers.DebugLog.f("onValueSelected")
        entry?.let {
            val x = it.getX().toInt()
            val y = it.getY().toInt()
            // Any other dateType leaves dateText unchanged, but valueText is still updated below.
            when (fragment.dateType) {
                "day" -> {
                    // x counts minutes since midnight, so x = 605 gives hour 10, minute 5 and the
                    // label 10:05.
                    val hour = x / 60
                    val minute = x % 60
                    fragment.binding.dateText.text =
                        String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
                }
                "week" -> {
                    // startTime is in seconds and timeRange must hold a value here; multiplying by
                    // 1000 gives the milliseconds that Date expects.
                    val timestamp = fragment.timeRange.value!!.startTime * 1000
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(timestamp)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    // x is 1-based, so x = 1 keeps the start day and x = 3 moves two days forward.
                    calendar.add(Calendar.DATE, x - 1)
                    val date = SimpleDateFormat("yyyy.MM.dd").format(Date(calendar.timeInMillis))

                    // The weekday label assumes x = 1 is Monday, and every x outside 1 to 6 falls
                    // through to Sunday.
                    val weekday = when (x) {
                        1 -> chart.resources.getString(R.string.monday_short)
                        2 -> chart.resources.getString(R.string.tuesday_short)
                        3 -> chart.resources.getString(R.string.wednesday_short)
                        4 -> chart.resources.getString(R.string.thursday_short)
                        5 -> chart.resources.getString(R.string.friday_short)
                        6 -> chart.resources.getString(R.string.saturday_short)
                        else -> chart.resources.getString(R.string.sunday_short)
                    }
                    fragment.binding.dateText.text = date + " " + weekday
                }
                "month" -> {
                    val timestamp = fragment.timeRange.value!!.startTime * 1000
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(timestamp)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.DATE, x - 1)
                    val date = SimpleDateFormat("yyyy.MM.dd").format(Date(calendar.timeInMillis))
                    fragment.binding.dateText.text = date
                }
            }
            // A y that truncates to zero, such as 0.7, shows "--" instead of a number.
            if (y == 0) {
                fragment.binding.valueText.text = "--"
            } else {
                fragment.binding.valueText.text = "$y"
            }
        }
    }
}
