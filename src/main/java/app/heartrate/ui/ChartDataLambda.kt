/*
 * Rebuilds the heart-rate chart of a HeartRateDimFragment from a list of stored readings,
 * following the fragment's dateType of day, week or month. Each branch groups the readings that
 * have a positive heart rate by minute or by date. It then walks every slot of the period, putting
 * slots with data into yAxisValues and the rest into yZeroAxisValues as zero bars. When anything
 * was grouped, WatchUtils turns the groups into three numbers kept in selectedIndex, startIndex
 * and endIndex. setChartData then draws the lists, and the three numbers fill the average, max and
 * min cards of the adapter.
 */
package app.heartrate.ui

import app.helpers.DebugLog
import com.github.mikephil.charting.data.BarEntry
import chart.axis.CalendarUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.HeartRateData
import com.velraro.watch.ui.home.heartrate.HeartRateDimFragment
import stats.HeartRateStatItem
import app.device2.WatchUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Lambda

class ChartDataLambda(private val fragment: HeartRateDimFragment) :
    Lambda<Unit>(1), Function1<List<HeartRateData>, Unit> {
    /**
     * Called with the readings for the fragment's current range. Every earlier list, index and
     * label is reset first so two ranges never mix. With an empty list every slot becomes a zero
     * bar, the cards show 0 and the value label shows "--".
     */
    override fun invoke(p1: List<HeartRateData>) {
        fragment.yAxisValues.clear()
        fragment.yZeroAxisValues.clear()
        fragment.startIndex = 0
        fragment.endIndex = 0
        fragment.selectedIndex = 0
        fragment.binding.lineChart.clear()
        //清除两个TextView的内容
        fragment.binding.tvSelectedDate.text = ""
        fragment.binding.tvSelectedValue.text = "--"

        when (fragment.dateType) {
            "day" -> {
                val valueMap = HashMap<String, Int>()
                for (heartRateBean in p1) {
                    // create_time is in seconds, hence the * 1000. The formatter uses the default
                    // time zone, so the minutes and dates are local time.
                    val dateTime = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(heartRateBean.create_time * 1000L))
                    // Characters 11 to 15 are the HH:mm part, so 08:30 becomes 8 * 60 + 30 = 510,
                    // the minute of the day used as the bar's x.
                    val time = dateTime.substring(11, 16)
                    val times = time.split(":")
                    val timeInMinutes = times[0].toInt() * 60 + times[1].toInt()
                    if (heartRateBean.heart_rate > 0) {
                        // Readings of 0 or below are dropped, and a later reading in the same
                        // minute overwrites an earlier one.
                        valueMap[timeInMinutes.toString()] = heartRateBean.heart_rate
                    }
                }
                //获取一个1440的数组，对应一天24小时的分钟数，填充valueMap里面的数据
                for (i in 0 until 1440) {
                    // Formats i the same way as toString above so the keys match; for example, 510
                    // gives "510". Each minute lands in exactly one of the two lists.
                    val time = String.format(Locale.ENGLISH,"%d",i)

                    if (valueMap.containsKey(time)) {
                        val value = valueMap[time] ?: 0
                        //输出1和这个value
                        DebugLog.f("i=${i.toFloat()},value=$value")
                        fragment.yAxisValues.add(
                            BarEntry(
                                i.toFloat(),
                                value.toFloat()
                            )
                        )
                    } else {
                        fragment.yZeroAxisValues.add(
                            BarEntry(
                                i.toFloat(),
                                0.toFloat()
                            )
                        )
                    }
                }
                // Stats are taken only when at least one minute has data; otherwise the indices
                // stay 0 from the reset.
                if (valueMap.size > 0) {
                    val stats = WatchUtils.getIntStatsOfValues(valueMap)
                    fragment.selectedIndex = stats[0]
                    fragment.startIndex = stats[1]
                    fragment.endIndex = stats[2]
                }
            }
            "week" -> {
                val valueMap = HashMap<String, String>()
                for (heartRateBean in p1) {
                    val dateTime = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(heartRateBean.create_time * 1000L))
                    // The first ten characters are the yyyy.MM.dd date, the same form in which the
                    // slot keys below are built.
                    val date = dateTime.substring(0, 10)
                    if (heartRateBean.heart_rate > 0) {
                        if (valueMap.containsKey(date)) {
                            val value = valueMap[date]
                            // Readings of one day build up as a comma-separated string, so three
                            // readings give "72,80,76", which getIntStats parses later.
                            val newValue = "$value,${heartRateBean.heart_rate}"
                            valueMap[date] = newValue
                        } else {
                            valueMap[date] = "" + heartRateBean.heart_rate
                        }
                    }
                }
                // dateRangeLiveData must hold a range here or !! throws. startTime is in seconds
                // and is multiplied inside Date below.
                val startDateTime = fragment.dateRangeLiveData.value!!.startTime
                for (i in 1..7) {
                    // date of the i-th day counted from the start of the range
                    val iDateString = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(1000 * startDateTime), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, i - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    if (valueMap.containsKey(iDateString)) {
                        val value = valueMap[iDateString]
                        // Only the first number that getIntStats returns for that day's string
                        // becomes the bar height.
                        val avg = WatchUtils.getIntStats(value ?: "")[0]
                        DebugLog.f("week value = $avg")
                        // x runs from 1 to 7, one bar per day, and HeartRateChartListener turns it
                        // back into a date by adding x - 1 days.
                        fragment.yAxisValues.add(
                            BarEntry(
                                i.toFloat(),
                                avg.toFloat()
                            )
                        )
                    }else{
                        fragment.yZeroAxisValues.add(
                            BarEntry(
                                i.toFloat(),
                                0.toFloat()
                            )
                        )
                    }
                }
                if (valueMap.size > 0) {
                    // The map of all days, not the bar heights, is handed over for the card
                    // numbers.
                    val stats = WatchUtils.getIntStatsOfMap(valueMap)
                    fragment.selectedIndex = stats[0]
                    fragment.startIndex = stats[1]
                    fragment.endIndex = stats[2]
                }
            }
            "month" -> {
                val valueMap = HashMap<String, String>()
                for (heartRateBean in p1) {
                    val dateTime = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(heartRateBean.create_time * 1000L))
                    val date = dateTime.substring(0, 10)
                    if (heartRateBean.heart_rate > 0) {
                        if (valueMap.containsKey(date)) {
                            val value = valueMap[date]
                            val newValue = "$value,${heartRateBean.heart_rate}"
                            valueMap[date] = newValue
                        } else {
                            valueMap[date] = "" + heartRateBean.heart_rate
                        }
                    }
                }
                // Here startTime is turned into milliseconds before use, while the week branch
                // multiplies inside Date.
                val startDateTime =
                    fragment.dateRangeLiveData.value!!.startTime * 1000
                val theDate = Date(startDateTime)
                val c: Calendar = Calendar.getInstance()
                c.time = theDate
                val year: Int = c.get(Calendar.YEAR) //年
                val month: Int = c.get(Calendar.MONTH) //月
                // day 0 of the next month is the last day of this month
                c.set(year, month + 1, 0)
                // m is the number of days in the start's month, for example 30 for a 30-day month
                // or 28 or 29 for February, giving one slot per day.
                val m = c.get(Calendar.DAY_OF_MONTH)
                // Day i is i - 1 days after the range start at midnight, so when the start is the
                // first of the month the slots cover the whole month.
                for (i in 1..m) {
                    val iDateString = CalendarUtils.formatMillis(
                        CalendarUtils.setAndAddMillis(
                            CalendarUtils.setFields(Date(startDateTime), Calendar.HOUR_OF_DAY, 0, Calendar.MINUTE, 0), Calendar.SECOND, 0, Calendar.DAY_OF_MONTH, i - 1
                        ),
                        SimpleDateFormat("yyyy.MM.dd"),
                        "SimpleDateFormat(pattern).format(Date(timeStamp))"
                    )
                    if (valueMap.containsKey(iDateString)) {
                        val value = valueMap[iDateString]
                        val avg = WatchUtils.getIntStats(value ?: "")[0]
                        fragment.yAxisValues.add(
                            BarEntry(
                                i.toFloat(),
                                avg.toFloat()
                            )
                        )
                    }else{
                        fragment.yZeroAxisValues.add(
                            BarEntry(
                                i.toFloat(),
                                0.toFloat()
                            )
                        )
                    }
                }
                if (valueMap.size > 0) {
                    val stats = WatchUtils.getIntStatsOfMap(valueMap)
                    fragment.selectedIndex = stats[0]
                    fragment.startIndex = stats[1]
                    fragment.endIndex = stats[2]
                }
            }
        }
        // Runs only after both lists and all three indices are set, since everything above writes
        // into fragment fields.
        fragment.setChartData()
        //设置内容,最大值，最小值，平均值
        val list = ArrayList<HeartRateStatItem>()
        list.add(HeartRateStatItem(R.drawable.max_heartrate, fragment.resources.getString(R.string.max_heartrate), "" + fragment.startIndex))
        list.add(HeartRateStatItem(R.drawable.min_heartrate, fragment.resources.getString(R.string.min_heartrate), "" + fragment.endIndex))
        list.add(HeartRateStatItem(R.drawable.average_heartrate, fragment.resources.getString(R.string.average_heartrate), "" + fragment.selectedIndex))
        // The three cards are rebuilt on every call, so they always follow the current range.
        fragment.adapter.setList(list)
    }
}
