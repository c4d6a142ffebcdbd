/*
 * Rebuilds the calories chart and its summary list from a batch of StepData rows each time it is
 * invoked. Rows are first grouped by hour in day mode or by date in week and month modes, and each
 * group keeps only its largest non-null calorie value. One BarEntry is then made for each slot of
 * the range, with 0 where no group matches. While slots are filled, fragment.selectedYear collects
 * the sum, selectedDay the largest daily value and selectedMonth an integer average, and these
 * become the rows handed to fragment.adapter after fragment.updateChart().
 */
package app.calories

import com.github.mikephil.charting.data.BarEntry
import app.calories2.CaloriesBottomMultipleEntity
import app.calories2.CaloriesCommonMultipleEntity
import chart.axis.CalendarUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.StepData
import com.velraro.watch.ui.home.calories.CaloriesFragment
import network.remote.FormatUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CaloriesDataHandler(val fragment: CaloriesFragment) : Function1<List<StepData>, Unit> {
    override fun invoke(stepDataList: List<StepData>) {
        // Everything the previous call built is reset first. Without this, entries and the
        // selectedYear sum would add onto the last result.
        fragment.chartEntries.clear()
        fragment.selectedYear = 0
        fragment.selectedMonth = 0
        fragment.selectedDay = 0
        fragment.binding.chart.clear()
        // These labels match CaloriesChartListener.onNothingSelected, because any earlier
        // selection no longer points at this data.
        fragment.binding.tvDate.text = ""
        fragment.binding.tvTotal.text = "--"
        when (fragment.dateType) {
            "day" -> {
                // Highest calorie reading per hour of the day
                val dateCaloriesToday = HashMap<String, Int>()
                for (stepData in stepDataList) {
                    val stepDate = stepData.create_time
                    // In the "yyyy.MM.dd HH:mm:ss" pattern, the bounds 11 and 13 fall on HH, so
                    // all readings of one hour share a key such as "09". create_time is multiplied
                    // by 1000 to turn seconds into milliseconds.
                    val dataDate: String = FormatUtils.formatDateSubstring(
                        stepDate * 1000,
                        SimpleDateFormat("yyyy.MM.dd HH:mm:ss"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))", 11, 13
                    )
                    val calorie = stepData.calorie
                    // A stored value is replaced only by a larger one, so each group ends with its
                    // maximum and not a sum. For example, readings 40, 120 and 90 in one hour
                    // leave 120. A null calorie never creates or changes a key.
                    if (dateCaloriesToday.containsKey(dataDate)) {
                        calorie?.let {
                            if (it > dateCaloriesToday[dataDate]!!) {
                                dateCaloriesToday[dataDate] = it
                            }
                        }
                    } else {
                        calorie?.let {
                            dateCaloriesToday[dataDate] = it
                        }
                    }
                }
                // Slots run 0 to 23, one an hour. "%02d" builds keys like "09" to match the hour
                // substring.
                for (index in 0 until 24) {
                    val showDate = String.format(Locale.ENGLISH, "%02d", index)
                    if (dateCaloriesToday.containsKey(showDate)) {
                        val currentDate = dateCaloriesToday[showDate] ?: 0
                        // In day mode selectedYear becomes the sum of the 24 hourly maxima.
                        // selectedDay and selectedMonth stay 0 and are not shown for this mode.
                        fragment.selectedYear += currentDate
                        fragment.chartEntries.add(BarEntry(index.toFloat(), currentDate.toFloat()))
                    } else {
                        fragment.chartEntries.add(BarEntry(index.toFloat(), 0f))
                    }
                }
            }
            "week" -> {
                // Highest calorie reading per day
                val dateCalories = HashMap<String, Int>()
                for (stepData in stepDataList) {
                    val stepDate = stepData.create_time
                    // The bounds 0 and 10 keep the "yyyy.MM.dd" part. It must match the format
                    // used for the slot keys below, or every slot falls to 0.
                    val dataDate: String = FormatUtils.formatDateSubstring(
                        stepDate * 1000,
                        SimpleDateFormat("yyyy.MM.dd HH:mm:ss"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))", 0, 10
                    )
                    val amount = stepData.calorie
                    if (dateCalories.containsKey(dataDate)) {
                        amount?.let {
                            if (it > dateCalories[dataDate]!!) {
                                dateCalories[dataDate] = it
                            }
                        }
                    } else {
                        amount?.let {
                            dateCalories[dataDate] = it
                        }
                    }
                }
                val startTimeStamp = fragment.timeRange.value!!.startTime
                // Slot n passes n - 1 as the DAY_OF_MONTH amount. CaloriesChartListener relies on
                // this numbering from 1 to rebuild the date of a tapped bar.
                for (index in 1..7) {
                    val date: String = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(startTimeStamp * 1000), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0),
                            Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, index - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    if (dateCalories.containsKey(date)) {
                        val amount = dateCalories[date] ?: 0
                        fragment.selectedYear += amount
                        // Only days present in dateCalories are compared. With no data at all,
                        // selectedDay keeps its reset value of 0.
                        if (amount >= fragment.selectedDay) {
                            fragment.selectedDay = amount
                        }
                        fragment.chartEntries.add(BarEntry(index.toFloat(), amount.toFloat()))
                    } else {
                        fragment.chartEntries.add(BarEntry(index.toFloat(), 0f))
                    }
                }
                // This is integer division over all 7 slots, empty ones included, so a total of
                // 1000 gives 142.
                fragment.selectedMonth = fragment.selectedYear / 7
            }
            "month" -> {
                // Highest calorie reading per day
                val dateCalories = HashMap<String, Int>()
                for (stepData in stepDataList) {
                    val stepDate = stepData.create_time
                    val dataDate: String = FormatUtils.formatDateSubstring(
                        stepDate * 1000,
                        SimpleDateFormat("yyyy.MM.dd HH:mm:ss"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))", 0, 10
                    )
                    val amount = stepData.calorie
                    if (dateCalories.containsKey(dataDate)) {
                        amount?.let {
                            if (it > dateCalories[dataDate]!!) {
                                dateCalories[dataDate] = it
                            }
                        }
                    } else {
                        amount?.let {
                            dateCalories[dataDate] = it
                        }
                    }
                }
                // Unlike the week branch, startTimeStamp is already in milliseconds here.
                val startTimeStamp = fragment.timeRange.value!!.startTime * 1000
                val date1 = Date(startTimeStamp)
                val calendar1 = Calendar.getInstance()
                calendar1.time = date1
                // The default lenient Calendar reads day 0 of the next month as the last day of
                // the current month. A start in a 30-day month therefore gives monthLastDay = 30,
                // and month index 11 plus 1 rolls into the next year the same way.
                calendar1.set(calendar1.get(Calendar.YEAR), calendar1.get(Calendar.MONTH) + 1, 0)
                val monthLastDay = calendar1.get(Calendar.DAY_OF_MONTH)
                for (i in 1..monthLastDay) {
                    val date: String = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(startTimeStamp), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0),
                            Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, i - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    if (dateCalories.containsKey(date)) {
                        val amount = dateCalories[date] ?: 0
                        fragment.selectedYear += amount
                        if (amount >= fragment.selectedDay) {
                            fragment.selectedDay = amount
                        }
                        fragment.chartEntries.add(BarEntry(i.toFloat(), amount.toFloat()))
                    } else {
                        fragment.chartEntries.add(BarEntry(i.toFloat(), 0f))
                    }
                }
                // The average divides by the whole month length, so 3000 over a 30-day month gives
                // 100 even if only ten days have data.
                fragment.selectedMonth = fragment.selectedYear / monthLastDay
            }
        }
        fragment.updateChart()

        fragment.dataList.clear()
        // Day mode shows a single bottom row with the total. Week and month show total, average
        // and maximum rows in that order, taken from selectedYear, selectedMonth and selectedDay.
        when (fragment.dateType) {
            "day" -> {
                val bottomMultipleEntity =
                    CaloriesBottomMultipleEntity("${fragment.selectedYear}")
                fragment.dataList.add(bottomMultipleEntity)
            }
            "week", "month" -> {
                val totalMultipleEntity = CaloriesCommonMultipleEntity(
                    R.drawable.today_calories,
                    fragment.resources.getString(R.string.calories_total),
                    "${fragment.selectedYear}"
                )
                fragment.dataList.add(totalMultipleEntity)
                val averageMultipleEntity = CaloriesCommonMultipleEntity(
                    R.drawable.average_calories,
                    fragment.resources.getString(R.string.calories_average),
                    "${fragment.selectedMonth}"
                )
                fragment.dataList.add(averageMultipleEntity)
                val maxMultipleEntity = CaloriesCommonMultipleEntity(
                    R.drawable.max_calories,
                    fragment.resources.getString(R.string.calories_max),
                    "${fragment.selectedDay}"
                )
                fragment.dataList.add(maxMultipleEntity)
            }
        }
        fragment.adapter.setList(fragment.dataList)
    }
}
