/*
 * Updates the fragment's time and value labels when a chart point is selected, reading the x
 * position according to the fragment's dateType. In the day view x is a minute of the day. In the
 * week and month views x is a 1-based day offset from the range start, matching the entries built
 * by DataLoadCallback. The selected y value is shown with one decimal, and zero shows a
 * placeholder.
 */
package app.temperature

import app.helpers.DebugLog
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.charts.LineChart
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.temperature.TemperatureDimFragment
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// 选择图表数据
class TemperatureChartListener(private val viewModel: TemperatureDimFragment, private val chart: LineChart) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        DebugLog.f("onValueSelected")

        e?.let {
            // x is truncated to an int because entries sit at whole-minute or whole-day positions.
            val x = it.x.toInt()
            val y = it.y

            when (viewModel.dateType) {
                "day" -> {
                    // For example, x = 875 gives hour 14 and minute 35, shown as 14:35.
                    val hour = x / 60
                    val minute = x % 60
                    viewModel.binding.textTime.text = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
                }

                "week" -> {
                    // Requires dateRange to hold a value; x = 1 maps to the range start day
                    // itself.
                    val startTimeLong: Long = viewModel.dateRange.value!!.startTime * 1000
                    // 起始日零点后偏移到所选的日期
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(startTimeLong)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.DAY_OF_MONTH, x - 1)
                    val date = SimpleDateFormat("yyyy.MM.dd").format(Date(calendar.timeInMillis))

                    // The weekday label comes from x alone, not from the computed date; x = 7 and
                    // any value outside 1 to 6 give Sunday.
                    val week = when (x) {
                        1 -> chart.resources.getString(R.string.monday_short)
                        2 -> chart.resources.getString(R.string.tuesday_short)
                        3 -> chart.resources.getString(R.string.wednesday_short)
                        4 -> chart.resources.getString(R.string.thursday_short)
                        5 -> chart.resources.getString(R.string.friday_short)
                        6 -> chart.resources.getString(R.string.saturday_short)
                        else -> chart.resources.getString(R.string.sunday_short)
                    }

                    viewModel.binding.textTime.text = date + " " + week
                }

                "month" -> {
                    val startTimeLong: Long = viewModel.dateRange.value!!.startTime * 1000
                    // 起始日零点后偏移到所选的日期
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(startTimeLong)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.DAY_OF_MONTH, x - 1)
                    val date = SimpleDateFormat("yyyy.MM.dd").format(Date(calendar.timeInMillis))

                    viewModel.binding.textTime.text = date
                }
            }

            // 更新统计数据
            if (y == 0f) {
                viewModel.binding.textValue.text = "--"
            } else {
                // A fixed '.' separator keeps the value format the same in every locale.
                val df = DecimalFormat("0.0")
                val symbols = DecimalFormatSymbols()
                symbols.decimalSeparator = '.'
                df.decimalFormatSymbols = symbols
                viewModel.binding.textValue.text = df.format(y)
            }
        }
    }

    /**
     * Only the value is reset; the time label keeps the last selection.
     */
    override fun onNothingSelected() {
        DebugLog.f("onNothingSelected")

        viewModel.binding.textValue.text = "--"
    }
}
