/*
 * Turns stored blood pressure readings into chart series and two averages on the shared
 * BloodPressureFragment. Each call first wipes the fragment's three entry lists, its averages and
 * its labels. It then fills them by the fragment's dateType: one slot per minute of the day, or
 * one per calendar day for a week or a month. Slots without a reading go to the third series at
 * zero. After that it calls updateChart and hands the two average rows to the fragment's adapter.
 */
package bloodpressure

import com.velraro.app.hwearpro.R
import com.velraro.watch.model.BloodPressureBean
import com.velraro.watch.model.db.BloodPressureData
import com.velraro.watch.ui.home.bloodpressure.BloodPressureFragment
import app.bloodpressure.BloodPressureCommonEntity
import com.github.mikephil.charting.data.BarEntry
import app.device2.WatchUtils.appendIntValue
import app.device2.WatchUtils.getIntStats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

internal class BloodPressureAnalysisLambda(private val fragment: BloodPressureFragment) : (List<BloodPressureData>) -> Unit {
    override fun invoke(dataList: List<BloodPressureData>) {
        // The entry lists are fragment fields that outlive each call, so without clearing them the
        // previous range's series would stay on the chart beside the new ones.
        fragment.highPressureEntries.clear()
        fragment.lowPressureEntries.clear()
        fragment.thirdSeriesEntries.clear()
        // pageOffset ends up holding the average high pressure and pageCount the average low; both
        // stay 0 when no reading counts, and the list rows then show 0.
        fragment.pageOffset = 0
        fragment.pageCount = 0
        fragment.binding.lineChart.clear()
        fragment.binding.tvTime.text = ""
        fragment.binding.tvValue.text = "--/--"

        // A dateType other than these three leaves every series empty and both averages at 0.
        when (fragment.dateType) {
            "day" -> {
                // Keys are the minute of the day as a decimal string, so readings taken in the
                // same minute share one slot.
                val highPressureData = HashMap<String, BloodPressureBean>()
                for (bean in dataList) {
                    val mills = bean.create_time * 1000
                    // Characters 11 to 15 of the formatted string are HH:mm; for 08:30 the minute
                    // is 8 * 60 + 30 = 510.
                    val key = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(mills)).substring(11, 16)
                    val time = key.split(":")
                    val minute = time[0].toInt() * 60 + time[1].toInt()
                    // Readings with a high value of 0 or less are left out of both the chart and
                    // the averages.
                    if (bean.high_pressure > 0) {
                        val data = BloodPressureBean(bean.high_pressure, bean.low_pressure)
                        // A later reading in the same minute replaces the earlier one, so the
                        // order of dataList decides which survives.
                        highPressureData[minute.toString()] = data
                    }
                }
                // One x position per minute, 0 through 1439; the key is built the same way as
                // minute.toString(), so the lookup matches.
                for (i in 0 until 24 * 60) {
                    val key = String.format(Locale.ENGLISH, "%d", i)
                    if (highPressureData.containsKey(key)) {
                        val bloodPressureBean = highPressureData[key]
                        bloodPressureBean?.let {
                            app.helpers.DebugLog.f("i=${i.toFloat()},value=$it")
                            fragment.highPressureEntries.add(BarEntry(i.toFloat(), it.highPressure.toFloat()))
                            fragment.lowPressureEntries.add(BarEntry(i.toFloat(), it.lowPressure.toFloat()))
                        }
                    } else {
                        // Minutes without a reading get a zero point in the third series instead,
                        // so the high and low series only hold points where data exists.
                        fragment.thirdSeriesEntries.add(BarEntry(i.toFloat(), (0).toFloat()))
                    }

                }
                var totalHeartRate = 0
                var totalHeartRateCount = 0
                var totalLast7DayHeartRate = 0;
                highPressureData.forEach { entry ->
                    totalHeartRate += entry.value.highPressure
                    totalLast7DayHeartRate += entry.value.lowPressure
                    totalHeartRateCount++
                }
                // Integer division truncates: minutes with highs of 120 and 131 give 251 / 2 =
                // 125.
                if (totalHeartRateCount > 0) {
                    fragment.pageOffset = totalHeartRate / totalHeartRateCount
                    fragment.pageCount = (totalLast7DayHeartRate) / totalHeartRateCount
                }
            }

            "week" -> {
                // Per-day maps keyed by yyyy.MM.dd; their values are written and read only through
                // appendIntValue and getIntStats.
                val highPressureData = HashMap<String, String>()
                val lowPressureData = HashMap<String, String>()
                for (bean in dataList) {
                    val mills = bean.create_time * 1000
                    // The first ten characters are the yyyy.MM.dd date, the same form dateStr
                    // takes below.
                    val key = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(mills)).substring(0, 10)
                    if (bean.high_pressure > 0) {
                        appendIntValue(key, bean.high_pressure, highPressureData)
                        appendIntValue(key, bean.low_pressure, lowPressureData)
                    }
                }

                // Throws if the fragment's dateRange has no value; startTime is in seconds, like
                // create_time.
                val timestamp = fragment.dateRange.value!!.startTime * 1000
                val date = Date(timestamp)

                for (i in 1..7) {
                    // start of day i, counted from the first day of the week
                    val dayTime = Calendar.getInstance().apply {
                        time = date
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        // Midnight of the range's start day moved forward by i - 1 days, so i = 1
                        // is the start day itself; Calendar rolls over month ends.
                        add(Calendar.DAY_OF_MONTH, i - 1)
                    }.timeInMillis
                    val dateStr = SimpleDateFormat("yyyy.MM.dd").format(Date(dayTime))
                    // x is the day number 1 to 7, and the bar's y is the first value getIntStats
                    // returns for that day.
                    if (highPressureData.containsKey(dateStr)) {
                        val values = highPressureData[dateStr] ?: ""
                        val hr = getIntStats(values)
                        fragment.highPressureEntries.add(BarEntry(i.toFloat(), hr[0].toFloat()))
                    } else {
                        // Only the high series gets a zero point here; a day missing from the low
                        // map simply has no low entry.
                        fragment.thirdSeriesEntries.add(BarEntry(i.toFloat(), (0).toFloat()))
                    }
                    if (lowPressureData.containsKey(dateStr)) {
                        val values = lowPressureData[dateStr] ?: ""
                        val hr = getIntStats(values)
                        fragment.lowPressureEntries.add(BarEntry(i.toFloat(), hr[0].toFloat()))
                    }
                }
                var totalHeartRate = 0
                var totalLast7DayHeartRate = 0;
                // Each day key in the map adds its first getIntStats value, and the sum is divided
                // by the number of day keys with data, not by seven.
                highPressureData.forEach { entry ->
                    val values = entry.value as String
                    val hr = getIntStats(values)
                    totalHeartRate += hr[0]
                }
                lowPressureData.forEach { entry ->
                    val values = entry.value as String
                    val hr = getIntStats(values)
                    totalLast7DayHeartRate += hr[0]
                }
                if (highPressureData.size > 0) {
                    fragment.pageOffset = (totalHeartRate) / highPressureData.size
                }
                if (lowPressureData.size > 0) {
                    fragment.pageCount = (totalLast7DayHeartRate) / lowPressureData.size
                }
            }

            "month" -> {
                val highPressureData = HashMap<String, String>()
                val lowPressureData = HashMap<String, String>()
                for (bean in dataList) {
                    val mills = bean.create_time * 1000
                    val key = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(mills)).substring(0, 10)
                    if (bean.high_pressure > 0) {
                        appendIntValue(key, bean.high_pressure, highPressureData)
                        appendIntValue(key, bean.low_pressure, lowPressureData)
                    }
                }

                val timestamp = fragment.dateRange.value!!.startTime * 1000
                val date = Date(timestamp)
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Day 0 of the next month resolves, under Calendar's default lenient handling, to
                // the last day of the start month; for a start in April (month index 3) it sets
                // index 4, day 0, so totalOfDays is 30.
                calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, 0)
                val totalOfDays = calendar[Calendar.DAY_OF_MONTH]
                // x runs from 1 to the month's length, day i being i - 1 days after the range
                // start.
                for (i in 1..totalOfDays) {
                    // start of day i, counted from the first day of the month
                    val dayTime = Calendar.getInstance().apply {
                        time = date
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        add(Calendar.DAY_OF_MONTH, i - 1)
                    }.timeInMillis
                    val dateStr = SimpleDateFormat("yyyy.MM.dd").format(Date(dayTime))
                    if (highPressureData.containsKey(dateStr)) {
                        val values = highPressureData[dateStr] ?: ""
                        val hr = getIntStats(values)
                        fragment.highPressureEntries.add(BarEntry(i.toFloat(), hr[0].toFloat()))
                    } else {
                        fragment.thirdSeriesEntries.add(BarEntry(i.toFloat(), (0).toFloat()))
                    }
                    if (lowPressureData.containsKey(dateStr)) {
                        val values = lowPressureData[dateStr] ?: ""
                        val hr = getIntStats(values)
                        fragment.lowPressureEntries.add(BarEntry(i.toFloat(), hr[0].toFloat()))
                    }
                }
                var totalHeartRate = 0
                var totalLast7DayHeartRate = 0;
                highPressureData.forEach { entry ->
                    val values = entry.value as String
                    val hr = getIntStats(values)
                    totalHeartRate += hr[0]
                }
                lowPressureData.forEach { entry ->
                    val values = entry.value as String
                    val hr = getIntStats(values)
                    totalLast7DayHeartRate += hr[0]
                }
                if (highPressureData.size > 0) {
                    fragment.pageOffset = (totalHeartRate) / highPressureData.size
                }
                if (lowPressureData.size > 0) {
                    fragment.pageCount = (totalLast7DayHeartRate) / lowPressureData.size
                }
            }
        }

        fragment.updateChart()
        // Two list rows, average high first and average low second, each as plain integer text.
        val dataItems = mutableListOf<BloodPressureCommonEntity>()
        dataItems.add(
            BloodPressureCommonEntity(
                fragment.resources.getString(R.string.average_high_pressure),
                fragment.pageOffset.toString()
            )
        )
        dataItems.add(
            BloodPressureCommonEntity(
                fragment.resources.getString(R.string.average_low_pressure),
                fragment.pageCount.toString()
            )
        )
        fragment.adapter.setList(dataItems)
        app.helpers.DebugLog.f("analysisData end")
    }
}
