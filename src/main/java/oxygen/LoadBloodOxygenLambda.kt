/*
 * Turns a list of stored blood-oxygen readings into chart points and summary cards on the
 * fragment, with the layout chosen by fragment.dateType. Month and week views group readings by
 * calendar day and place one bar per day, counted from the start of fragment.timeRange. The day
 * view places one point per minute of the day. Days or minutes with a positive reading go into
 * yAxisValues, and the rest go into yZeroAxisValues as zero points. Three stats from WatchUtils
 * are stored in the fragment's offset fields, then updateChart runs and the adapter gets three
 * cards built from those fields.
 */
package oxygen

import android.annotation.SuppressLint
import com.github.mikephil.charting.data.BarEntry
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.BloodOxygenData
import com.velraro.watch.ui.home.oxygen.OxygenDimFragment
import oxygen2.OxygenCommonEntity
import app.device2.WatchUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class LoadBloodOxygenLambda(private val fragment: OxygenDimFragment) :
    (List<BloodOxygenData>) -> Unit {
    @SuppressLint("SimpleDateFormat", "SetTextI18n", "NotifyDataSetChanged")
    override fun invoke(dataList:List<BloodOxygenData>) {


        // Both series are cleared and all three stats are set to 0 before rebuilding. This keeps
        // repeated calls from stacking entries, and an empty list or an unknown dateType leaves
        // the cards showing 0.
        fragment.yAxisValues.clear()
        fragment.yZeroAxisValues.clear()
        fragment.dayOffset = 0
        fragment.weekOffset = 0
        fragment.monthOffset = 0
        // The selection labels are reset to the same state that
        // OxygenChartUpdater.onNothingSelected uses.
        fragment.binding.lineChart.clear()
        fragment.binding.tvSelectedTime.text = ""
        fragment.binding.tvSelectedValue.text = "--"

        when (fragment.dateType) {


            "month" -> {

                // Keys are "yyyy.MM.dd" day strings, and each value is that day's readings joined
                // by commas in list order; for example, readings 97 then 95 on one day give
                // "97,95".
                val valuesMap:MutableMap<String,String> = HashMap()
                for (bean in dataList){

                    // create_time is in seconds, hence the *1000, and a null create_time or
                    // blood_oxygen throws here. The first 10 characters of the formatted string
                    // are the date part, which matches the dayStr format below so the lookups hit.
                    val create_time = bean.create_time!!
                    val date2 = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(create_time * 1000)).substring(0, 10)
                    val blood_oxygen = bean.blood_oxygen!!.toInt()
                    // Non-positive readings are dropped, so a day holding only such readings
                    // counts as empty.
                    if (blood_oxygen > 0) {
                        if (valuesMap.contains(date2)) {
                            valuesMap[date2] = valuesMap[date2].toString() + "," + blood_oxygen
                        } else {
                            valuesMap[date2] = "" + blood_oxygen
                        }
                    }

                }

                // A null timeRange throws here, and the whole month is laid out from its start
                // time.
                val timeRanglinee = fragment.timeRange.value
                val time = timeRanglinee!!

                val timeStamp = time.startTime*1000

                val date = Date(timeStamp)
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Day 0 of the next month rolls back to the last day of the current month, so DATE
                // then reads the month length, for example 30 for a 30-day month.
                calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, 0)
                //本月最多日期
                val daysInMonth: Int = calendar.get(Calendar.DATE)
                var k = 1
                while (k <= daysInMonth) {
                    // Each pass starts again from midnight of the start date and adds k-1 days, so
                    // x position k is the k-th day from the start.
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    calendar[Calendar.HOUR_OF_DAY] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.SECOND] = 0
                    var calendarValue2 = calendar[Calendar.DATE]
                    calendarValue2 += k-1
                    calendar[Calendar.DATE] = calendarValue2
                    val mSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd")

                    // 日期格式化对象

                    val dayStr = mSimpleDateFormat.format(calendar.time)

                    if (valuesMap.contains(dayStr)){
                        // show data

                        val s = WatchUtils.getIntStats(valuesMap[dayStr] ?: "")

                        // The bar height is the first value that WatchUtils.getIntStats returns
                        // for that day's joined readings.
                        fragment.yAxisValues.add(BarEntry(k.toFloat(), s[0].toFloat()))

                    }else{

                        // show line

                        fragment.yZeroAxisValues.add(BarEntry(k.toFloat(), 0f))

                    }

                    // Ends the loop once the last day of the month has been placed.
                    if (k==daysInMonth){

                        break
                    }

                    k++
                }

                if (valuesMap.size>0){
                    // Stats are stored as index 0 to monthOffset, 1 to dayOffset and 2 to
                    // weekOffset. The cards below label these as average, maximum and minimum.
                    val stats = WatchUtils.getIntStatsOfMap(valuesMap)
                    fragment.monthOffset=stats[0]
                    fragment.dayOffset=stats[1]
                    fragment.weekOffset=stats[2]
                }

            }

            "week" -> {


                // Uses the same day grouping and filtering as the month view.
                val valuesMap:MutableMap<String,String> = HashMap()
                for (bean in dataList){

                    val create_time = bean.create_time!!
                    val date2 = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(create_time * 1000)).substring(0, 10)
                    val blood_oxygen = bean.blood_oxygen!!.toInt()
                    if (blood_oxygen > 0) {
                        if (valuesMap.contains(date2)) {
                            valuesMap[date2] = valuesMap[date2].toString() + "," + blood_oxygen
                        } else {
                            valuesMap[date2] = "" + blood_oxygen
                        }
                    }


                }

                val timeRanglinee = fragment.timeRange.value
                val time = timeRanglinee!!
                val timeStamp = time.startTime
                // Places exactly seven bars, x 1 to 7, for the seven days from the range start;
                // OxygenChartUpdater maps these x values back to dates.
                for (k in 1..7) {
                    val date = Date(timeStamp * 1000)
                    val mCalendar = Calendar.getInstance()
                    mCalendar.time = date // 此处的this为Date类型
                    mCalendar[Calendar.HOUR_OF_DAY] = 0 //00
                    mCalendar[Calendar.MINUTE] = 0
                    mCalendar[Calendar.SECOND] = 0
                    var mCalendarValue = mCalendar[Calendar.DATE]
                    mCalendarValue += k-1
                    mCalendar[Calendar.DATE] = mCalendarValue
                    val mSimpleDateFormat = SimpleDateFormat("yyyy.MM.dd") // 日期格式化对象
                    val dayStr = mSimpleDateFormat.format(mCalendar.time)


                    if (valuesMap.contains(dayStr)){
                        // show data

                        val s = WatchUtils.getIntStats(valuesMap[dayStr] ?: "")
                        app.helpers.DebugLog.f("week value = " + s[0])

                        fragment.yAxisValues.add(BarEntry(k.toFloat(), s[0].toFloat()))

                    }else{

                        // show line

                        fragment.yZeroAxisValues.add(BarEntry(k.toFloat(), 0f))

                    }
                }

                if (valuesMap.size>0){
                    val stats = WatchUtils.getIntStatsOfMap(valuesMap)
                    fragment.monthOffset=stats[0]
                    fragment.dayOffset=stats[1]
                    fragment.weekOffset=stats[2]
                }

            }

            "day" -> {
                // Keys are minute-of-day numbers stored as decimal strings, and a later reading in
                // the same minute overwrites an earlier one.
                val map: MutableMap<String, Int> = HashMap()

                /**1.把分钟数据映射到map*/
                for (bean in dataList) {
                    val create_time = bean.create_time!!
                    // Characters 11 to 16 of the formatted time are "HH:mm", the time of day in
                    // the device time zone.
                    val date = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(create_time * 1000)).substring(11, 16)
                    /*1.先拆分拿到具体的分钟时间*/
                    val split = date.split(":")
                    // For example, "03:30" gives 3*60 + 30 = 210.
                    var hours = split[0].toInt()
                    hours = hours * 60

                    val minutes = split[1].toInt()
                    /*把 03 * 60 转化为分钟加上 30*/
                    val time = hours + minutes
                    if (bean.blood_oxygen!! > 0) {

                        val blood_oxygen = bean.blood_oxygen!!

                        /*拿到分钟设置为key  血氧设置为value*/
                        map[time.toString()] = blood_oxygen


                    }
                }

                /**2. 把 0 到 24 （小时） 转化为 0 到 1440 （分钟）*/
                for (i in 0..1439) {
                    // Formatting i the same way as the map keys lets the lookup match; x runs from
                    // 0 to 1439, one point per minute.
                    val formatday = String.format(Locale.ENGLISH, "%d", *arrayOf(i))
                    /*根据是否包含 0 到 1440 设置不同的数值*/
                    if (map.containsKey(formatday)) {
                        var value = map[formatday]
                        if (value == null) value = 0
                        app.helpers.DebugLog.f("i=" + i.toFloat() + ",value=" + value)
                        fragment.yAxisValues.add(BarEntry(i.toFloat(), value.toFloat()))
                    } else {
                        fragment.yZeroAxisValues.add(BarEntry(i.toFloat(), 0f))
                    }
                }

                /*计算平均、最大、最小值*/
                if (map.isNotEmpty()) {
                    // Uses the same index-to-field mapping as the month and week views.
                    val stats = WatchUtils.getIntStatsOfValues(map)
                    fragment.monthOffset=stats[0]
                    fragment.dayOffset=stats[1]
                    fragment.weekOffset=stats[2]
                }


            }


        }


        // Runs only after both series and the three stats have been set for the current dateType.
        fragment.updateChart()

        val entities = ArrayList<OxygenCommonEntity>()
        // dayOffset is shown under the maximum label, weekOffset under minimum and monthOffset
        // under average, in that card order.
        val today = OxygenCommonEntity(fragment.resources.getString(R.string.max_oxygen), fragment.dayOffset.toString())
        val week = OxygenCommonEntity(fragment.resources.getString(R.string.min_oxygen),  fragment.weekOffset.toString())
        val month = OxygenCommonEntity(
            fragment.resources.getString(R.string.average_oxygen), fragment.monthOffset.toString()
        )
        entities.add(today)
        entities.add(week)
        entities.add(month)
        fragment.adapter.setList(entities)

    }

}
