/*
 * Reacts to a tapped bar on the step BarChart by writing a date label and a value into the owning
 * StepDimFragment's binding. The label depends on fragment.dateType: an hour for day, a date plus
 * a short weekday name for week, and a plain date for month. Week and month rebuild the date from
 * the timeRange start plus the bar's x. The value text shows the bar height, or "--" when it is
 * zero.
 */
package app.step.ui

import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.charts.BarChart
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.step.StepDimFragment
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StepChartFormatter(
    val fragment: StepDimFragment,
    val chart: BarChart
) :
    OnChartValueSelectedListener {
    override fun onValueSelected(
        entry: Entry?,
        highlight: Highlight?
    ) {
        if (entry != null) {
            // Bar x is the slot index set by StepDataLoader: hour 0–23 for day, and day number
            // from 1 for week and month. Both values are truncated to Int.
            val x = entry.getX().toInt()
            val y = entry.getY().toInt()
            when (fragment.dateType) {
                "day" -> {
                    // Only the hour is shown, so x = 9 gives "09:00".
                    fragment.binding.dateText.text = String.format(Locale.ENGLISH, "%02d:%02d", x, 0)
                }

                "week" -> {
                    // startTime is in seconds and Date needs milliseconds. The !! throws if no
                    // range has been posted yet.
                    val totalTimestamp = fragment.timeRange.value!!.startTime * 1000
                    // start of the (x - 1)th day after the range start
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(totalTimestamp)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    // For example, x = 3 moves two days past the range start.
                    calendar.add(Calendar.DAY_OF_MONTH, x - 1)
                    val simpleDate = SimpleDateFormat("yyyy.MM.dd").format(Date(calendar.timeInMillis))

                    // The weekday name comes from x alone, not from the calendar: 1 is Monday
                    // through 6 Saturday, and 7 or any other value falls to Sunday.
                    val dayOfWeek =
                        when (x) {
                            1 -> {
                                chart.resources.getString(R.string.monday_short)
                            }

                            2 -> {
                                chart.resources.getString(R.string.tuesday_short)
                            }

                            3 -> {
                                chart.resources.getString(R.string.wednesday_short)

                            }

                            4 -> {
                                chart.resources.getString(R.string.thursday_short)

                            }

                            5 -> {
                                chart.resources.getString(R.string.friday_short)

                            }

                            6 -> {
                                chart.resources.getString(R.string.saturday_short)

                            }

                            else -> {
                                chart.resources.getString(R.string.sunday_short)

                            }
                        }

                    fragment.binding.dateText.text = "$simpleDate $dayOfWeek"

                }

                "month" -> {
                    val totalTimestamp = fragment.timeRange.value!!.startTime * 1000
                    // start of the (x - 1)th day after the range start
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(totalTimestamp)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.DAY_OF_MONTH, x - 1)
                    // Same date arithmetic as the week branch, without a weekday suffix.
                    val simpleDate = SimpleDateFormat("yyyy.MM.dd").format(Date(calendar.timeInMillis))
                    fragment.binding.dateText.text = simpleDate
                }
            }


            // A zero bar, which StepDataLoader produces for a slot with no record, shows "--"
            // instead of 0.
            if (y == 0) {
                fragment.binding.valueText.text = "--"
            } else {
                fragment.binding.valueText.text = "$y"
            }
        }
    }

    /**
     * Clearing the selection leaves the last labels in place.
     */
    override fun onNothingSelected() {

    }
}
