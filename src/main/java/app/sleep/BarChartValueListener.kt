/*
 * Updates the sleep fragment's selected-time and selected-value labels when a bar in a stacked bar
 * chart is tapped or cleared. In week or month mode, the bar's x value becomes a calendar date
 * counted from the fragment's current range start. The tapped stack segment is shown as a sleep
 * stage with hours and minutes. The fragment must already hold dateType, dateRangeData and a
 * binding with both labels before any selection happens.
 */
package app.sleep

import app.device2.SpanTextBuilder
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.sleep.SleepDimFragment

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BarChartValueListener(
    private val fragment: SleepDimFragment,
    private val chart: BarChart
) : OnChartValueSelectedListener {

    override fun onValueSelected(
        e: Entry?,
        highlight: Highlight?
    ) {
        e?.let {
            highlight?.let {
                if (e is BarEntry) {
                    // x is a 1-based day slot: index 1 is the range's first day, so the calendar
                    // adds index - 1 days.
                    var index: Int = e.x.toInt()
                    // The tapped segment's height, taken as whole minutes, is the value shown in
                    // the label below.
                    val value: Int = e.yVals[highlight!!.stackIndex].toInt()
                    if (fragment.dateType == "week") {
                        val t: Long =
                            fragment.dateRangeData.value!!.startTime * 1000
                        val calendar = Calendar.getInstance()
                        calendar.time = Date(t)
                        // Clearing hour, minute and second puts the day step on midnight;
                        // milliseconds stay, but the format only prints year, month and day.
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        // Example: with index 3 the date is start + 2 days, and it is labelled
                        // with the Wednesday string.
                        calendar.add(Calendar.DAY_OF_MONTH, index - 1)
                        val monthDay = SimpleDateFormat("yyyy.MM.dd").format(calendar.time)
                        val week =
                            when (index) {
                                1 -> chart.resources.getString(R.string.monday_short)
                                2 -> chart.resources.getString(R.string.tuesday_short)
                                3 -> chart.resources.getString(R.string.wednesday_short)
                                4 -> chart.resources.getString(R.string.thursday_short)
                                5 -> chart.resources.getString(R.string.friday_short)
                                6 -> chart.resources.getString(R.string.saturday_short)
                                else -> chart.resources.getString(R.string.sunday_short)
                            }
                        fragment.binding.tvSelectedTime.text = "$monthDay $week"
                    } else if (fragment.dateType == "month") {
                        val t: Long =
                            fragment.dateRangeData.value!!.startTime * 1000
                        val calendar = Calendar.getInstance()
                        calendar.time = Date(t)
                        calendar.set(Calendar.HOUR_OF_DAY, 0)
                        calendar.set(Calendar.MINUTE, 0)
                        calendar.set(Calendar.SECOND, 0)
                        calendar.add(Calendar.DAY_OF_MONTH, index - 1)
                        // Month mode shows only the date, with no weekday label.
                        val monthDay = SimpleDateFormat("yyyy.MM.dd").format(calendar.time)
                        fragment.binding.tvSelectedTime.text = "$monthDay"
                    }

                    // Zero in both of the first two stack values counts as no data, so each entry
                    // must carry at least two stack values.
                    if (e.yVals[0] == 0f && e.yVals[1] == 0f) {
                        fragment.binding.tvSelectedValue.text = "--"
                    } else {

                        var stackNameText = ""
                        // Stack order 0 to 3 is deep, light, REM and awake; any other index leaves
                        // the name blank.
                        when (highlight!!.stackIndex) {
                            0 -> {
                                stackNameText = chart.resources.getString(R.string.deep_sleep)
                            }
                            1 -> {
                                stackNameText = chart.resources.getString(R.string.light_sleep)
                            }
                            2 -> {
                                stackNameText = chart.resources.getString(R.string.rapid_eye_movement_sleep)
                            }
                            3 -> {
                                stackNameText = chart.resources.getString(R.string.wakeup_sleep)
                            }
                        }
                        val builder = SpanTextBuilder()
                        // Example: value 135 renders as the name and "2", the hour string, "15",
                        // then the minute string, with numbers at 1.1x size and units at 0.7x.
                        builder.text("$stackNameText ${value / 60}")
                            .color(chart.resources.getColor(R.color.color_303030))
                            .size(1.1f)
                            .text(chart.resources.getString(R.string.hour))
                            .color(chart.resources.getColor(R.color.color_303030))
                            .size(0.7f)
                            .text("${value % 60}")
                            .color(chart.resources.getColor(R.color.color_303030))
                            .size(1.1f)
                            .text(chart.resources.getString(R.string.minute))
                            .color(chart.resources.getColor(R.color.color_303030))
                            .size(0.7f)
                        fragment.binding.tvSelectedValue
                            .text = builder.build()
                    }
                }
            }
        }
    }

    /**
     * Clearing the selection resets the labels to an empty time and "--".
     */
    override fun onNothingSelected() {
        fragment.binding.tvSelectedTime.text = ""
        fragment.binding.tvSelectedValue.text = "--"
    }
}
