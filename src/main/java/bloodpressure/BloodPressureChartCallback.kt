/*
 * Reacts to taps on the blood pressure line chart by writing the selected value and its time into
 * the fragment's tvValue and tvTime labels. The value is read from the same entry index in
 * datasets 0 and 1. The time is rebuilt from the entry's x the same way the analysis laid x out
 * for the current dateType. Clearing the selection restores the placeholders.
 */
package bloodpressure

import com.github.mikephil.charting.charts.LineChart
import com.velraro.app.hwearpro.R
import com.velraro.watch.ui.home.bloodpressure.BloodPressureFragment
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

internal class BloodPressureChartCallback(private val fragment: BloodPressureFragment, private val chart: LineChart) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // If either argument is null, both labels stay unchanged.
        if (e == null || h == null) {
            return
        }
        val data = fragment.binding.lineChart.data
        val bloodPressureDataSet = data.getDataSetByIndex(h.dataSetIndex)
        // The index within the tapped dataset is reused on datasets 0 and 1, so those two must
        // hold their entries in the same order and count.
        val entryIndex = bloodPressureDataSet.getEntryIndex(e)
        val intValue = e.x.toInt()
        when (h.dataSetIndex) {
            0, 1 -> {
                val high = fragment.binding.lineChart.data.getDataSetByIndex(0).getEntryForIndex(entryIndex).y.toInt()
                val low = fragment.binding.lineChart.data.getDataSetByIndex(1).getEntryForIndex(entryIndex).y.toInt()

                fragment.binding.tvValue.text = "$high/$low"
            }

            // A tap on dataset 2 shows the placeholder; any other index leaves tvValue as it was.
            2 -> {
                fragment.binding.tvValue.text = "--/--"
            }
        }
        // In day mode x is a minute of the day, so 510 prints as 08:30.
        fragment.dateType?.let { dateType ->
            when (dateType) {
                "day" -> fragment.binding.tvTime.text =
                    String.format(Locale.ENGLISH, "%02d:%02d", (intValue / 60), (intValue % 60))

                "week" -> {
                    val timestamp = fragment.dateRange.value!!.startTime * 1000
                    // start of the selected day, counted from the first day of the range
                    val dayTime = Calendar.getInstance().apply {
                        time = Date(timestamp)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        // Same day arithmetic as the analysis: x = 1 is the range's start day.
                        add(Calendar.DAY_OF_MONTH, intValue - 1)
                    }.timeInMillis
                    val dateStr = SimpleDateFormat("yyyy.MM.dd").format(Date(dayTime))
                    // The weekday name comes from x alone, not from dateStr, so it fits the date
                    // only when the range starts on a Monday; any x outside 1 to 6 gets Sunday.
                    val week = when (intValue) {
                        1 -> chart.resources.getString(R.string.monday_short)
                        2 -> chart.resources.getString(R.string.tuesday_short)
                        3 -> chart.resources.getString(R.string.wednesday_short)
                        4 -> chart.resources.getString(R.string.thursday_short)
                        5 -> chart.resources.getString(R.string.friday_short)
                        6 -> chart.resources.getString(R.string.saturday_short)
                        else -> chart.resources.getString(R.string.sunday_short)
                    }

                    fragment.binding.tvTime.text = "$dateStr $week"
                }

                "month" -> {
                    val timestamp = fragment.dateRange.value!!.startTime * 1000
                    // start of the selected day, counted from the first day of the range
                    val dayTime = Calendar.getInstance().apply {
                        time = Date(timestamp)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        add(Calendar.DAY_OF_MONTH, intValue - 1)
                    }.timeInMillis
                    val dateStr = SimpleDateFormat("yyyy.MM.dd").format(Date(dayTime))

                    fragment.binding.tvTime.text = "$dateStr"
                }
            }
        }
    }

    override fun onNothingSelected() {
        // The same placeholders a fresh analysis run shows.
        fragment.binding.tvTime.text = ""
        fragment.binding.tvValue.text = "--/--"
    }
}
