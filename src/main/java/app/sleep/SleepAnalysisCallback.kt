/*
 * Turns a list of stored sleep records into the sleep screen's chart and its five summary rows,
 * acting on the fragment it is given as receiver. Each call first zeroes the fragment's index
 * fields and clears the charts, then branches on dateType. The day view draws the first record's
 * detail segments as horizontal lines on a minute axis that starts at 20:00. The week and month
 * views key records by calendar date, add one stacked bar per day and average the indices over the
 * days that had data. Last, the indices are wrapped in SleepCommonEntity rows and handed to the
 * fragment's adapter.
 */
package app.sleep

import android.graphics.Color
import app.helpers.DebugLog
import app.device2.WatchUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.SleepDetailData
import com.velraro.watch.model.db.SleepData
import com.velraro.watch.ui.home.sleep.SleepDimFragment
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import sleep.SleepCommonEntity
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap

/**
 * Used where a (List<SleepData>) -> Unit is expected. invoke runs with the fragment as receiver,
 * so barEntries, the index fields, binding, dateType, resources and adapter all belong to the
 * fragment. Because it updates views, it has to run on the main thread.
 */
class SleepAnalysisCallback(private val fragment: SleepDimFragment) :
    Function1<List<SleepData>, Unit> {
    override fun invoke(analysisData: List<SleepData>): Unit
        = with(fragment) {
        val dataSize = analysisData.size
        DebugLog.logValue("analysisData size=", dataSize)

        //清空图表
        barEntries.clear()
        // The week and month branches add to these fields with +=, so they must start from zero on
        // every call; without this reset a second call would add onto the previous range's totals.
        // For a dateType other than the three handled below, they stay zero and every row shows
        // zero.
        deepIndex = 0
        lightIndex = 0
        remIndex = 0
        wakeIndex = 0
        totalIndex = 0
        // With no data the total stays empty and the average shows -- until the branches below
        // fill them.
        binding.tvTotal.text = ""
        binding.tvAverage.text = "--"
        binding.barChart.clear()
        binding.chart.clear()

        when (dateType) {
            "day" -> {
                //日视图显示
                val dataSets = arrayListOf<LineDataSet>()

                // invisible data set spanning the 0..840 minute axis
                val spaceDataSet = LineDataSet(arrayListOf(BarEntry(0f, 0f), BarEntry(840f, 0f)))
                // Two transparent, unhighlightable points at x 0 and 840 give the data an extent
                // of 840 minutes, fourteen hours from 20:00 to 10:00, even when there are no
                // segments or the segments cover only part of the night.
                spaceDataSet.setDrawFilled(false)
                spaceDataSet.setDrawValues(false)
                spaceDataSet.setDrawCircles(false)
                spaceDataSet.setHighlightEnabled(false)
                spaceDataSet.setColor(Color.TRANSPARENT)
                spaceDataSet.setCircleColor(Color.TRANSPARENT)
                dataSets.add(spaceDataSet)

                // With no records the line chart gets only the spacer set, and all indices stay
                // zero.
                if (analysisData.isNotEmpty()) {
                    //拿第一条数据显示到图表上
                    val sleepData = analysisData[0]
                    // Only the first record is used. SleepViewModel's query orders by id
                    // descending, so this is the matching record with the highest id.
                    // sleep_detail_list holds a JSON array that Gson parses into SleepDetailData
                    // below.
                    val sleepDetailList = sleepData.sleep_detail_list
                    //转成具体对象
                    val sleepDetailData: ArrayList<SleepDetailData>? = Gson().fromJson(
                        sleepDetailList,
                        object : TypeToken<ArrayList<SleepDetailData>>() {}.type
                    )

                    // A null list draws no segments; the chart and the summary rows are still
                    // updated below.
                    if (sleepDetailData == null) {
                        DebugLog.f("analysisData-->sleepDetailList = null")
                    }
                    // Across all three views these fields end up holding the same quantities.
                    // wakeIndex holds total_times and feeds the sleep time row, and remIndex holds
                    // wakeup_times and feeds the wakeup row. totalIndex holds what remains of the
                    // total after deep, light and wakeup and feeds the REM row.
                    wakeIndex  = sleepData.total_times
                    deepIndex  = sleepData.deep_sleep_times
                    remIndex   = sleepData.wakeup_times
                    lightIndex = sleepData.light_sleep_times
                    // Example: total 480, deep 120, light 240 and wakeup 30 leave 480 - 120 - 240
                    // - 30 = 90 minutes for the REM row.
                    totalIndex  = wakeIndex - deepIndex - lightIndex - remIndex
                    for (data in sleepDetailData.orEmpty()) {
                        val sleepType = data.sleep_type
                        // startTime and endTime are formatted only for the log line below; the
                        // plotted x values come from startMin and endMin.
                        val startTime = WatchUtils.minutesToTime(WatchUtils.toMinutesOfDay(data.start_time))
                        val endTime = WatchUtils.minutesToTime(WatchUtils.toMinutesOfDay(data.end_time))
                        var startMin = WatchUtils.toMinutesOfDay(data.start_time)
                        var endMin = WatchUtils.toMinutesOfDay(data.end_time)
                        // 以20:00为起点换算分钟：20:00之后减去1200分钟，之前加上240分钟
                        if(startMin >= 1200) {
                            startMin -= 1200
                        } else {
                            startMin += 240
                        }
                        if(endMin >= 1200) {
                            endMin -= 1200
                        } else {
                            endMin += 240
                        }
                        DebugLog.f("sleepType=$sleepType,startTime=${startTime},endTime=$endTime, startMin=$startMin,endMin=$endMin")
                        // sleep_type 0, 1, 2 and 3 select light, deep, wakeup and REM, each with
                        // its own y height and color. Any other value adds no segment.
                        when (data.sleep_type) {
                            0 -> {
                                //浅睡
                                val lightSleepData = arrayListOf<BarEntry>(
                                    BarEntry(startMin.toFloat(), lightBarHeight),
                                    BarEntry(endMin.toFloat(), lightBarHeight),
                                )
                                // Each segment is a two-point data set at a single height, so it
                                // plots as a horizontal line from startMin to endMin. Its line
                                // width is maxValue, and circles and values are turned off so that
                                // only the line shows.
                                val lightSleep = LineDataSet(lightSleepData)
                                lightSleep.setDrawFilled(false)
                                lightSleep.setDrawCircles(false)
                                lightSleep.setDrawValues(false)
                                lightSleep.setLineWidth(maxValue)
                                lightSleep.setColor(resources.getColor(R.color.color_light_sleep))
                                lightSleep.setCircleColor(resources.getColor(R.color.color_light_sleep))
                                dataSets.add(lightSleep)
                            }

                            1 -> {
                                //深睡
                                val deepSleepData = arrayListOf<BarEntry>(
                                    BarEntry(startMin.toFloat(), deepBarHeight),
                                    BarEntry(endMin.toFloat(), deepBarHeight),
                                )
                                val deepSleep = LineDataSet(deepSleepData)
                                deepSleep.setDrawFilled(false)
                                deepSleep.setDrawCircles(false)
                                deepSleep.setDrawValues(false)
                                deepSleep.setLineWidth(maxValue)
                                deepSleep.setColor(resources.getColor(R.color.color_deep_sleep))
                                deepSleep.setCircleColor(resources.getColor(R.color.color_deep_sleep))
                                dataSets.add(deepSleep)
                            }

                            2 -> {
                                //清醒
                                val wakeupSleepData = arrayListOf<BarEntry>(
                                    BarEntry(startMin.toFloat(), wakeBarHeight),
                                    BarEntry(endMin.toFloat(), wakeBarHeight),
                                )
                                val wakeupSleep = LineDataSet(wakeupSleepData)
                                wakeupSleep.setDrawFilled(false)
                                wakeupSleep.setDrawCircles(false)
                                wakeupSleep.setDrawValues(false)
                                wakeupSleep.setLineWidth(maxValue)
                                wakeupSleep.setColor(resources.getColor(R.color.color_wakeup_sleep))
                                wakeupSleep.setCircleColor(resources.getColor(R.color.color_wakeup_sleep))
                                dataSets.add(wakeupSleep)
                            }

                            3 -> {
                                //REM
                                val remSleepData = arrayListOf<BarEntry>(
                                    BarEntry(startMin.toFloat(), remBarHeight),
                                    BarEntry(endMin.toFloat(), remBarHeight),
                                )
                                val wakeupSleep = LineDataSet(remSleepData)
                                wakeupSleep.setDrawFilled(false)
                                wakeupSleep.setDrawCircles(false)
                                wakeupSleep.setDrawValues(false)
                                wakeupSleep.setLineWidth(maxValue)
                                wakeupSleep.setColor(resources.getColor(R.color.color_rapid_eye_movement_sleep))
                                wakeupSleep.setCircleColor(resources.getColor(R.color.color_rapid_eye_movement_sleep))
                                dataSets.add(wakeupSleep)
                            }
                        }
                    }
                }
                // The spacer and every segment go into one LineData as separate data sets;
                // invalidate makes the line chart redraw with them.
                val data = LineData(dataSets)

                binding.lineChart.data = data
                binding.lineChart.invalidate()
            }
            "week" -> {
                // Five maps keyed by the record's local date as yyyy.MM.dd. Every record writes
                // all five under the same key, so once the light map contains a key the !! reads
                // from the other maps find it. When two records share a date, the later one in the
                // list overwrites the earlier.
                val mapLightSleepTime = HashMap<String, Int>()
                val mapDeepSleepTime = HashMap<String, Int>()
                val mapTotalSleepTime = HashMap<String, Int>()
                val mapWakeupTime = HashMap<String, Int>()
                val mapRemSleepTime = HashMap<String, Int>()
                // dateRangeData must hold a value here, or !! throws. Its startTime is in seconds,
                // like statistic_time, hence the 1000L factor when building dates.
                val start = dateRangeData.value!!.startTime
                analysisData.forEach {
                    val sdf = SimpleDateFormat("yyyy.MM.dd")
                    val format = sdf.format(Date(1000L * it.statistic_time))
                    mapLightSleepTime[format] = it.light_sleep_times
                    mapDeepSleepTime[format] = it.deep_sleep_times
                    mapTotalSleepTime[format] = it.total_times
                    mapWakeupTime[format] = it.wakeup_times
                    // The REM map gets total minus light, deep and wakeup, the same remainder as
                    // in the day view.
                    mapRemSleepTime[format] =
                        it.total_times - it.light_sleep_times - it.deep_sleep_times - it.wakeup_times
                }

                var countDays = 0
                // dayIndex 1 to 7 gives seven days, each at the start day's local midnight plus
                // dayIndex - 1 days, and dayIndex is also the bar's x value. The key is built with
                // the same pattern as the map keys so that lookups match.
                for (dayIndex in 1 until 8) {
                    val timeStamp = Calendar.getInstance().apply {
                        time = Date(1000L * start)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        add(Calendar.DAY_OF_MONTH, dayIndex - 1)
                    }.timeInMillis
                    val sdf = SimpleDateFormat("yyyy.MM.dd")
                    val format = sdf.format(Date(timeStamp))

                    if (mapLightSleepTime.containsKey(format)) {
                        val dayDeepSleepTime = mapDeepSleepTime[format]!!
                        val dayLightSleepTime = mapLightSleepTime[format]!!
                        val dayWakeupTime = mapWakeupTime[format]!!
                        val dayRapidEyeMovementTime = mapRemSleepTime[format]!!
                        val dayTotalSleepTime = mapTotalSleepTime[format]!!
                        // The bar's stacked values are, in order: deep, light, REM (the remainder)
                        // and wakeup.
                        barEntries.add(BarEntry(dayIndex.toFloat(),
                            floatArrayOf(
                                dayDeepSleepTime.toFloat(),
                                dayLightSleepTime.toFloat(),
                                dayRapidEyeMovementTime.toFloat(),
                                dayWakeupTime.toFloat()
                            )
                        ))
                        // countDays counts only days with a record, so the averages below leave
                        // empty days out.
                        countDays++
                        deepIndex += dayDeepSleepTime
                        // The index fields take the same quantities as in the day view: remIndex
                        // sums wakeup, totalIndex the remainder, wakeIndex the total.
                        lightIndex += dayLightSleepTime
                        remIndex += dayWakeupTime
                        totalIndex += dayRapidEyeMovementTime
                        wakeIndex += dayTotalSleepTime
                        DebugLog.f("week dayDeepSleepTime = $dayDeepSleepTime,dayLightSleepTime=$dayLightSleepTime,dayWakeupTime=$dayWakeupTime,dayRapidEyeMovementTime=$dayRapidEyeMovementTime")
                    } else {
                        // A day without a record still gets an all-zero entry, so x positions 1 to
                        // 7 each have a bar.
                        barEntries.add(BarEntry(dayIndex.toFloat(), floatArrayOf(0f, 0f, 0f, 0f)))
                    }
                }
                // updateBarData runs once barEntries holds every day. The averaging after it
                // changes only the index fields, not barEntries.
                updateBarData()

                // Integer division: deep totals of 101 and 150 over two days give 251 / 2 = 125.
                // The guard skips the division when no day had data, leaving the zeros from the
                // reset.
                if (countDays > 0) {
                    lightIndex /= countDays
                    deepIndex /= countDays
                    totalIndex /= countDays
                    remIndex /= countDays
                    wakeIndex /= countDays
                }
            }
            "month" -> {
                val mapLightSleepTime = HashMap<String, Int>()
                val mapDeepSleepTime = HashMap<String, Int>()
                val mapTotalSleepTime = HashMap<String, Int>()
                val mapWakeupTime = HashMap<String, Int>()
                val mapRemSleepTime = HashMap<String, Int>()

                analysisData.forEach {
                    val sdf = SimpleDateFormat("yyyy.MM.dd")
                    val format = sdf.format(Date(1000L * it.statistic_time))
                    mapLightSleepTime[format] = it.light_sleep_times
                    mapDeepSleepTime[format] = it.deep_sleep_times
                    // In this branch mapTotalSleepTime holds the remainder after light, deep and
                    // wakeup, and mapRemSleepTime holds total_times. The reads below follow this,
                    // so the bars and rows get the same quantities as in the week view.
                    mapTotalSleepTime[format] = it.total_times - it.light_sleep_times - it.deep_sleep_times - it.wakeup_times
                    mapWakeupTime[format] = it.wakeup_times
                    mapRemSleepTime[format] = it.total_times
                }

                // Converted to milliseconds once here, so the loop below uses start without a
                // further factor.
                val start = dateRangeData.value!!.startTime * 1000L
                val dateTime = Date(start)
                val calendar = Calendar.getInstance()
                calendar.time = dateTime // 设置为指定的日期
                val currentYear = calendar.get(Calendar.YEAR)
                val currentMonth = calendar.get(Calendar.MONTH) + 1 // 注意：Calendar中月份从0开始，需要加1
                // 获取当前月的最后一天是几号
                calendar.set(currentYear, currentMonth, 0) // 设置为下个月的第一天，然后减去一天即为当前月的最后一天
                var countDays = 0
                // Example: for Calendar.MONTH 3, currentMonth is 4, and set(year, 4, 0) rolls back
                // to the last day of month index 3, giving calendarDays 30.
                val calendarDays = calendar.get(Calendar.DAY_OF_MONTH)
                // Day i is the start day plus i - 1 days at local midnight, and i is also the
                // bar's x value.
                for (i in 1..calendarDays) {
                    val sdf = SimpleDateFormat("yyyy.MM.dd")
                    val timeStamp = Calendar.getInstance().apply {
                        time = Date(start)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        add(Calendar.DAY_OF_MONTH, i - 1)
                    }.timeInMillis
                    val format = sdf.format(Date(timeStamp))
                    if (mapLightSleepTime.containsKey(format)) {
                        val dayDeepSleepTime = mapDeepSleepTime[format]!!
                        val dayLightSleepTime = mapLightSleepTime[format]!!
                        val dayRapidEyeMovementTime = mapRemSleepTime[format]!!
                        val dayWakeupTime = mapWakeupTime[format]!!
                        val dayTotalSleepTime = mapTotalSleepTime[format]!!
                        // dayTotalSleepTime holds the remainder here, so the stack order is deep,
                        // light, remainder, wakeup, as in the week bars.
                        barEntries.add(BarEntry(i.toFloat(),
                            floatArrayOf(
                                dayDeepSleepTime.toFloat(),
                                dayLightSleepTime.toFloat(),
                                dayTotalSleepTime.toFloat(),
                                dayWakeupTime.toFloat()
                            )
                        ))
                        DebugLog.f("week dayDeepSleepTime = $dayDeepSleepTime,dayLightSleepTime=$dayLightSleepTime,dayWakeupTime=$dayWakeupTime,dayRapidEyeMovementTime=$dayTotalSleepTime")
                        countDays++
                        deepIndex += dayDeepSleepTime
                        lightIndex += dayLightSleepTime
                        totalIndex += dayTotalSleepTime
                        remIndex += dayWakeupTime
                        // wakeIndex sums total_times, which this branch reads from
                        // mapRemSleepTime.
                        wakeIndex += dayRapidEyeMovementTime
                    } else {
                        barEntries.add(BarEntry(i.toFloat(), floatArrayOf(0f, 0f, 0f, 0f)))
                    }
                }

                updateBarData()

                if (countDays > 0) {
                    lightIndex /= countDays
                    deepIndex /= countDays
                    totalIndex /= countDays
                    remIndex /= countDays
                    wakeIndex /= countDays
                }
            }
        }

        // The rows are deep, light, REM from totalIndex, wakeup from remIndex and total sleep from
        // wakeIndex. Values are minutes: taken from one record in the day view and averaged per
        // day with data in the week and month views.
        val sleepCommonEntities = arrayListOf<Any>(
            SleepCommonEntity(
                R.drawable.deep_sleep,
                resources.getString(R.string.deep_sleep_time),
                deepIndex
            ),
            SleepCommonEntity(
                R.drawable.light_sleep,
                resources.getString(R.string.light_sleep_time),
                lightIndex
            ),
            SleepCommonEntity(
                R.drawable.rapid_eye_movement_sleep,
                resources.getString(R.string.rapid_eye_movement_sleep_time),
                totalIndex
            ),
            SleepCommonEntity(
                R.drawable.wakeup_sleep,
                resources.getString(R.string.wakeup_sleep_time),
                remIndex
            ),
            SleepCommonEntity(
                R.drawable.sleep_time,
                resources.getString(R.string.sleep_time),
                wakeIndex
            ),
        )
        // setList hands the five rows to the fragment's adapter in the order built above.
        adapter.setList(sleepCommonEntities)
    }
}
