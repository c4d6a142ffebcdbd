/*
 * Turns a list of HRV records into chart entries and summary cards for the fragment's current
 * timeType. Each call first clears the fragment's entry lists, statistics, chart and labels. It
 * then fills valueEntries with one point per slot that has readings and emptyEntries with a zero
 * point for every other slot. The slots are minutes for "day", seven days for "week" and each day
 * of the month for "month". Average, maximum and minimum are computed next, updateChart is called,
 * and three cards go to the adapter.
 */
package app.hrv

import com.velraro.app.hwearpro.R
import com.github.mikephil.charting.data.BarEntry
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.model.db.HrvData
import com.velraro.watch.ui.home.hrv.HrvDimFragment
import rc.HRVCommonEntity as HrvCommonEntity
import app.device2.WatchUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class HrvDataLoadLambda(private val fragment: HrvDimFragment) : (List<HrvData>) -> Unit {
    /**
     * Resetting first matters because the entry lists are only appended to below. Without it,
     * points from an earlier load would stay on the chart.
     */
    override fun invoke(data: List<HrvData>) {
        fragment.valueEntries.clear()
        fragment.emptyEntries.clear()
        fragment.maxHrv = 0
        fragment.minHrv = 0
        fragment.avgHrv = 0
        fragment.getViewBinding().chart.clear()
        fragment.getViewBinding().tvTime.text = ""
        fragment.getViewBinding().tvValue.text = "--"
        // Any other timeType value leaves the lists empty and the statistics at 0.
        val type = fragment.timeType
        when (type) {
            "day" -> {
                // key: minute of the day
                val valuesMap = HashMap<String, Int>()
                for (item in data) {
                    // create_time is in seconds. The timestamp is formatted in the default time
                    // zone, and characters 11 to 15 give "HH:mm".
                    var time = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(item.create_time * 1000L))
                    time = time.substring(11, 16)
                    val values = time.split(":")
                    // For example, "13:05" gives 13 * 60 + 5 = 785. A later reading in the same
                    // minute overwrites an earlier one.
                    val minute = values[0].toInt() * 60 + values[1].toInt()
                    // Readings of 0 or below are dropped, so they neither plot nor affect the
                    // statistics.
                    if (item.hrv > 0) {
                        valuesMap[minute.toString()] = item.hrv
                    }
                }
                // Walks all 1440 minutes, so every x from 0 to 1439 lands in exactly one of the
                // two lists.
                for (i in 0 until 24 * 60) {
                    val key = String.format(Locale.ENGLISH, "%d", i)
                    if (valuesMap.containsKey(key)) {
                        val dayValue = valuesMap[key] ?: 0
                        val x = i.toFloat()
                        app.helpers.DebugLog.f("i=$x,value=$dayValue")
                        fragment.valueEntries.add(
                            BarEntry(
                                x,
                                dayValue.toFloat()
                            )
                        )
                    } else {
                        fragment.emptyEntries.add(BarEntry(i.toFloat(), 0f))
                    }
                }
                if (valuesMap.isNotEmpty()) {
                    // The first three results are stored as average, maximum and minimum. With no
                    // valid readings, all three stay 0.
                    val result = WatchUtils.getIntStatsOfValues(valuesMap)
                    fragment.avgHrv = result[0]
                    fragment.maxHrv = result[1]
                    fragment.minHrv = result[2]
                }
            }

            "week" -> {
                // key: day, value: comma separated hrv values of that day
                val valuesMap = HashMap<String, String>()
                for (item in data) {
                    var time = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(item.create_time * 1000L))
                    // The first ten characters are the "yyyy.MM.dd" date, which matches the keys
                    // built in the day loop below.
                    time = time.substring(0, 10)
                    if (item.hrv > 0) {
                        val hrv = item.hrv
                        if (valuesMap.containsKey(time)) {
                            // For example, readings 40 then 55 on one day build the string
                            // "40,55".
                            valuesMap[time] = "${valuesMap[time]},$hrv"
                        } else {
                            valuesMap[time] = "$hrv"
                        }
                    }
                }
                // startEndTime must hold a StartEndTimeBean here, or the cast throws.
                val startEndTime = fragment.startEndTime.value as StartEndTimeBean
                val startTime = startEndTime.startTime
                // Day i is the start date plus i - 1 days, so x runs from 1 to 7.
                for (i in 1..7) {
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.time = Date(startTime * 1000)
                    dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    dayCalendar.set(Calendar.MINUTE, 0)
                    dayCalendar.set(Calendar.SECOND, 0)
                    dayCalendar.add(Calendar.DAY_OF_MONTH, i - 1)
                    val timeString = SimpleDateFormat("yyyy.MM.dd").format(dayCalendar.time)
                    if (valuesMap.containsKey(timeString)) {
                        val dayValue = valuesMap[timeString] ?: ""
                        // The first value WatchUtils returns for the day's joined readings becomes
                        // that day's bar height.
                        val value = WatchUtils.getIntStats(dayValue)[0]
                        app.helpers.DebugLog.f("week value = $value")
                        fragment.valueEntries.add(
                            BarEntry(
                                i.toFloat(),
                                value.toFloat()
                            )
                        )
                    } else {
                        fragment.emptyEntries.add(BarEntry(i.toFloat(), 0f))
                    }
                }
                if (valuesMap.isNotEmpty()) {
                    // Statistics for the whole range come from the map of per-day strings, in the
                    // same average, maximum, minimum order.
                    val result = WatchUtils.getIntStatsOfMap(valuesMap)
                    fragment.avgHrv = result[0]
                    fragment.maxHrv = result[1]
                    fragment.minHrv = result[2]
                }
            }

            "month" -> {
                val valuesMap = HashMap<String, String>()
                for (item in data) {
                    var time = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(item.create_time * 1000L))
                    // Readings are grouped by date just as in the week case.
                    time = time.substring(0, 10)
                    if (item.hrv > 0) {
                        val hrv = item.hrv
                        if (valuesMap.containsKey(time)) {
                            valuesMap[time] = "${valuesMap[time]},$hrv"
                        } else {
                            valuesMap[time] = "$hrv"
                        }
                    }
                }
                val startEndTime = fragment.startEndTime.value as StartEndTimeBean
                val startTime = startEndTime.startTime * 1000
                val date = Date(startTime)
                val calendar = Calendar.getInstance().apply {
                    time = date
                }
                // day 0 of the next month is the last day of this month
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 0)
                // For example, a start in a 30-day month sets month + 1 with day 0, which the
                // lenient Calendar rolls back to day 30, giving 30 slots.
                val maxDayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
                // Days are counted from the start date, one slot per day up to the month length,
                // with x starting at 1.
                for (i in 1..maxDayOfMonth) {
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.time = Date(startTime)
                    dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    dayCalendar.set(Calendar.MINUTE, 0)
                    dayCalendar.set(Calendar.SECOND, 0)
                    dayCalendar.add(Calendar.DAY_OF_MONTH, i - 1)
                    val timeString = SimpleDateFormat("yyyy.MM.dd").format(dayCalendar.time)
                    if (valuesMap.containsKey(timeString)) {
                        val dayValue = valuesMap[timeString] ?: ""
                        val value = WatchUtils.getIntStats(dayValue)[0]
                        fragment.valueEntries
                            .add(BarEntry(i.toFloat(), value.toFloat()))
                    } else {
                        fragment.emptyEntries.add(BarEntry(i.toFloat(), 0f))
                    }
                }
                if (valuesMap.isNotEmpty()) {
                    val result = WatchUtils.getIntStatsOfMap(valuesMap)
                    fragment.avgHrv = result[0]
                    fragment.maxHrv = result[1]
                    fragment.minHrv = result[2]
                }
            }
        }
        // updateChart runs after the entries and statistics are filled, so it draws the new data.
        fragment.updateChart()
        // Cards are built after the statistics so they show this load's values. With no readings,
        // each card shows "0".
        val list = ArrayList<HrvCommonEntity>()
        val maxHrv = HrvCommonEntity(
            R.drawable.max_hrv,
            fragment.resources.getString(R.string.max_hrv),
            fragment.maxHrv.toString()
        )
        val minHrv = HrvCommonEntity(
            R.drawable.min_hrv,
            fragment.resources.getString(R.string.min_hrv),
            fragment.minHrv.toString()
        )
        val avgHrv = HrvCommonEntity(
            R.drawable.avg_hrv,
            fragment.resources.getString(R.string.average_hrv),
            fragment.avgHrv.toString()
        )
        list.add(maxHrv)
        list.add(minHrv)
        list.add(avgHrv)
        // Order in the list sets card order: maximum, minimum, average.
        fragment.adapter.setList(list)
    }
}
