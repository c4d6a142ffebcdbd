/*
 * Turns a list of stored pressure records into chart bars and three summary values on the pressure
 * fragment, for a day, week or month view chosen by the fragment's dateType. Each call first
 * resets the fragment's lists, statistics and text. It then groups the records with a positive
 * pressure by minute of the day or by calendar day. Next it walks every slot of the range, putting
 * filled slots into heartRateValues and empty ones into zeroValues. Finally it asks the fragment
 * to draw the chart and hands three summary entries to its adapter.
 */
package app.home.pressure

import app.device2.WatchUtils
import rc.HRVCommonEntity as HrvCommonEntity
import chart.axis.CalendarUtils
import com.github.mikephil.charting.data.BarEntry
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.PressureData
import com.velraro.watch.ui.home.pressure.PressureDimFragment
import network.remote.FormatUtils
import app.helpers.DebugLog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Used as a function that takes the record list, so it fits wherever a (List<PressureData>) ->
 * Unit is expected; it keeps no state of its own and writes everything into the fragment it holds.
 */
class PressureDataHandler(private val pressureFragment: PressureDimFragment) : Function1<List<PressureData>, Unit> {
    override fun invoke(list: List<PressureData>) {
        // Clearing both entry lists and zeroing the three statistics first keeps a previous
        // range's bars and numbers from surviving when the new list is empty or no slot matches;
        // if dateType matches none of the three branches, the chart is drawn from these emptied
        // values.
        pressureFragment.heartRateValues.clear()
        pressureFragment.zeroValues.clear()
        pressureFragment.yAxisMin = 0
        pressureFragment.yAxisMax = 0
        pressureFragment.valueCount = 0
        pressureFragment.binding.lineChart.clear()
        pressureFragment.binding.tvTime.text = ""
        pressureFragment.binding.tvValue.text = "--"
        when (pressureFragment.dateType) {
            "day" -> {
                // key: minute of the day as text
                val hashMap = HashMap<String, Int>()
                list.forEach { pressureData ->
                    val formatDateSubstring2 = FormatUtils.formatDateSubstring(
                        pressureData.create_time * 1000,
                        SimpleDateFormat("yyyy.MM.dd HH:mm:ss"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))",
                        11,
                        16
                    )
                    val strArr = arrayOf(":")
                    val strS = formatDateSubstring2.split(*strArr)
                    // Characters 11 to 16 of "yyyy.MM.dd HH:mm:ss" are "HH:mm", so 14:05 gives the
                    // key 14*60+5 = 845; a later record in the same minute overwrites an earlier
                    // one.
                    val totalMinutes: String = (strS[0].toInt() * 60 + strS[1].toInt()).toString()
                    if (pressureData.pressure > 0) {
                        hashMap[totalMinutes] = pressureData.pressure
                    }
                }
                // Covers every minute from 0 to 1439, with x equal to the minute; the key is
                // rebuilt with Locale.ENGLISH so its digits match those from Int.toString above,
                // and each minute lands in exactly one of the two lists.
                for (i in 0 until 1440) {
                    val format = String.format(Locale.ENGLISH, "%d", i)
                    if (hashMap.containsKey(format)) {
                        val intValue = hashMap[format] ?: 0
                        DebugLog.f("i=" + i.toFloat() + ",value=" + intValue)
                        pressureFragment.heartRateValues.add(BarEntry(i.toFloat(), intValue.toFloat()))
                    } else {
                        pressureFragment.zeroValues.add(BarEntry(i.toFloat(), 0f))
                    }
                }
                // Runs only when some minute had a value; the helper's first three results go to
                // valueCount, yAxisMin and yAxisMax in that order, and otherwise all three stay
                // zero from the reset.
                if (hashMap.size > 0) {
                    val countAndRange = WatchUtils.getIntStatsOfValues(hashMap)
                    pressureFragment.valueCount = countAndRange[0]
                    pressureFragment.yAxisMin = countAndRange[1]
                    pressureFragment.yAxisMax = countAndRange[2]
                }
            }
            "week" -> {
                var valueCount2: Int
                // key: day as yyyy.MM.dd, value: comma-separated pressures of that day
                val hashMap2 = HashMap<String, String>()
                // Characters 0 to 10 give the day as "yyyy.MM.dd"; all positive pressures of one
                // day are kept as one comma-joined string, so readings of 30 and then 45 on the
                // same day give "30,45".
                list.forEach { pressureData ->
                    val formatDateSubstring2 = FormatUtils.formatDateSubstring(
                        pressureData.create_time * 1000,
                        SimpleDateFormat("yyyy.MM.dd HH:mm:ss"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))",
                        0,
                        10
                    )
                    if (pressureData.pressure > 0) {
                        val pressure = pressureData.pressure
                        if (hashMap2.containsKey(formatDateSubstring2)) {
                            hashMap2[formatDateSubstring2] = hashMap2[formatDateSubstring2] + "," + pressure
                        } else {
                            hashMap2[formatDateSubstring2] = "" + pressure
                        }
                    }
                }
                // timeRange must already hold a value or the !! throws; startTime is in seconds
                // like create_time, hence the multiplication by 1000.
                val startTime = pressureFragment.timeRange.value!!.startTime
                // Bars 1 to 7 stand for the start day and the six days after it: each slot is the
                // start time set to midnight plus value-1 days, formatted like the keys so that
                // the lookups match.
                for (value in 1 until 8) {
                    val str = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(CalendarUtils.setFields(Date(1000 * startTime), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, value - 1),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    if (hashMap2.containsKey(str)) {
                        var str2 = hashMap2[str]
                        if (str2 == null) {
                            str2 = ""
                        }
                        // Only the first element of the helper's result becomes that day's bar
                        // height.
                        val intStats = WatchUtils.getIntStats(str2)
                        valueCount2 = intStats[0]
                        DebugLog.logValue("week value = ", valueCount2)
                        pressureFragment.heartRateValues.add(BarEntry(value.toFloat(), valueCount2.toFloat()))
                    } else {
                        pressureFragment.zeroValues.add(BarEntry(value.toFloat(), 0f))
                    }
                }
                if (hashMap2.size > 0) {
                    val intStatsOfMap = WatchUtils.getIntStatsOfMap(hashMap2)
                    pressureFragment.valueCount = intStatsOfMap[0]
                    pressureFragment.yAxisMin = intStatsOfMap[1]
                    pressureFragment.yAxisMax = intStatsOfMap[2]
                }
            }
            "month" -> {
                // Grouped the same way as in the week branch: by yyyy.MM.dd, with the positive
                // pressures of each day joined by commas.
                val hashMap3 = HashMap<String, String>()
                list.forEach { pressureData ->
                    val formatDateSubstring2 = FormatUtils.formatDateSubstring(
                        pressureData.create_time * 1000,
                        SimpleDateFormat("yyyy.MM.dd HH:mm:ss"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))",
                        0,
                        10
                    )
                    if (pressureData.pressure > 0) {
                        val pressure = pressureData.pressure
                        if (hashMap3.containsKey(formatDateSubstring2)) {
                            hashMap3[formatDateSubstring2] = hashMap3[formatDateSubstring2] + "," + pressure
                        } else {
                            hashMap3[formatDateSubstring2] = "" + pressure
                        }
                    }
                }
                val startTime2 = pressureFragment.timeRange.value!!.startTime
                val date = Date(startTime2 * 1000)
                val calendar = Calendar.getInstance()
                calendar.time = date
                val year = calendar[1]
                val month = calendar[2]
                // day 0 of the next month is the last day of this month
                calendar[year, month + 1] = 0
                // Indices 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; a start in
                // February 2024 reads 29 here, and for December, month 11 plus one rolls leniently
                // into January of the next year.
                val maxDate = calendar[5]
                // x runs from 1 to maxDate and each slot is the start day plus value2-1 days, so x
                // equals the day of the month only when startTime falls on the first.
                for (value2 in 1..maxDate) {
                    val str3 = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(CalendarUtils.setFields(Date(startTime2 * 1000), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, value2 - 1),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    if (hashMap3.containsKey(str3)) {
                        val orDefault = hashMap3[str3] ?: ""
                        val intValue2 = WatchUtils.getIntStats(orDefault)[0]
                        pressureFragment.heartRateValues.add(BarEntry(value2.toFloat(), intValue2.toFloat()))
                    } else {
                        pressureFragment.zeroValues.add(BarEntry(value2.toFloat(), 0f))
                    }
                }
                if (hashMap3.size > 0) {
                    val intStatsOfMap2 = WatchUtils.getIntStatsOfMap(hashMap3)
                    pressureFragment.valueCount = intStatsOfMap2[0]
                    pressureFragment.yAxisMin = intStatsOfMap2[1]
                    pressureFragment.yAxisMax = intStatsOfMap2[2]
                }
            }
        }
        // Runs after both entry lists and the three statistics are set, so the fragment reads this
        // call's values.
        pressureFragment.setChartData()
        // Three cards in fixed order, each value turned into text; when no slot had data, each one
        // reads 0.
        val dataList = java.util.ArrayList<HrvCommonEntity>()
        val m = HrvCommonEntity(R.drawable.max_pressure, pressureFragment.resources.getString(R.string.max_pressure), pressureFragment.yAxisMin.toString())
        val min: HrvCommonEntity =
            HrvCommonEntity(R.drawable.min_pressure, pressureFragment.resources.getString(R.string.min_pressure), pressureFragment.yAxisMax.toString())
        val avg = HrvCommonEntity(R.drawable.avg_pressure, pressureFragment.resources.getString(R.string.average_pressure), pressureFragment.valueCount.toString())
        dataList.add(m)
        dataList.add(min)
        dataList.add(avg)
        pressureFragment.adapter.setList(dataList)
    }

}
