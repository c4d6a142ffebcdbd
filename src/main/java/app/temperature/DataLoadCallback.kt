/*
 * Rebuilds the temperature chart and its summary list from a batch of stored readings for the
 * fragment's day, week or month view. It clears the fragment's two bar-entry series and its stats,
 * then groups readings with a positive temperature by minute of day or by calendar date. It then
 * walks every slot of the period, putting slots with data into yAxisValues and empty slots into
 * yZeroAxisValues at height zero. Average, max and min are written back to the fragment,
 * updateChartData draws them, and the adapter receives three formatted stat rows.
 */
package app.temperature

import app.helpers.DebugLog
import com.github.mikephil.charting.data.BarEntry
import app.device2.AppPreferences
import app.device2.WatchUtils
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.TemperatureData
import com.velraro.watch.ui.home.temperature.TemperatureDimFragment
import stats.HeartRateStatItem
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

// 加载数据
class DataLoadCallback(private val viewModel: TemperatureDimFragment) : (List<TemperatureData>) -> Unit {
    override fun invoke(tempList: List<TemperatureData>) {
        // Both series are rebuilt from scratch on each call, so entries from a previous range or
        // view never mix with the new ones.
        viewModel.yAxisValues.clear()
        viewModel.yZeroAxisValues.clear()

        // Stats start at zero, so a batch with no positive readings shows max, min and average as
        // 0.0 in the list below.
        viewModel.maxHeartRate = 0F
        viewModel.minHeartRate = 0F
        viewModel.averageHeartRate = 0F

        // 重置时间、数据和单位
        viewModel.binding.lineChart.clear()
        viewModel.binding.textTime.text = ""
        viewModel.binding.textValue.text = "--"
        // Preference value 1 selects Fahrenheit and every other value shows Celsius; the same
        // check decides below whether day readings are converted.
        viewModel.binding.textUnit.text = if (AppPreferences.instance.getTemperatureUnit2() == 1) "℉" else "℃"

        // A dateType other than day, week or month builds no entries, but the chart update and the
        // stat list still run with the reset values.
        when (viewModel.dateType) {
            "day" -> {
                val vm = HashMap<String, Any>()
                // 解析原始数据创建数据映射
                for (data in tempList) {
                    // Characters 11 to 16 of the formatted time are the HH:mm part, in the device
                    // time zone.
                    val time = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(data.create_time * 1000))
                        .substring(11, 16)
                    val arr = time.split(":")
                    val h = Integer.parseInt(arr[0]) * 60
                    val m = Integer.parseInt(arr[1])
                    // The key is the minute of the day, e.g. 14:35 gives 14*60+35 = 875, so keys
                    // span 0 to 1439; a later reading in the same minute overwrites an earlier
                    // one.
                    val key = m + h

                    // Zero or negative temperatures count as no reading and are left out of both
                    // the plot and the stats.
                    if (data.temperature > 0f) {
                        var value = data.temperature
                        if (AppPreferences.instance.getTemperatureUnit2() == 1) {
                            // Rounds to one decimal. For example, 36.6 ℃ gives 97.88; times 10 is
                            // 978.8, which rounds to 979, so 97.9 ℉.
                            value = (Math.round((9 * value / 5 + 32) * 10) / 10.0).toString().toFloat()
                        }
                        vm[key.toString()] = value
                    }
                }
                // 生成1440个数据点(0-1439分钟)
                for (i in 0..1439) {
                    // Every minute gets exactly one entry in one of the two series, looked up by
                    // the same decimal string used as the map key above.
                    val key = String.format(Locale.ENGLISH, "%d", i)
                    if (vm.containsKey(key)) {
                        // Values were stored as Float above; the null fallback plots zero.
                        var value: Number? = vm[key] as Float?
                        if (value == null) {
                            value = 0
                        }
                        val x = i.toFloat()
                        DebugLog.f("i=$x,value=$value")
                        viewModel.yAxisValues.add(
                            BarEntry(
                                x,
                                value.toFloat()
                            )
                        )
                    } else {
                        // Minutes without a reading go to the zero series, so the x axis still
                        // covers the whole day.
                        viewModel.yZeroAxisValues.add(BarEntry(i.toFloat(), 0f))
                    }
                }

                // 计算最小值、最大值和平均值
                if (vm.size > 0) {
                    var sum = 0f
                    var max = Float.MIN_VALUE
                    var min = Float.MAX_VALUE
                    // Stats cover only minutes that had a positive reading, in the display unit
                    // chosen above.
                    for ((_, value) in vm) {
                        val valueF = (value as Number).toFloat()
                        if (valueF > max) {
                            max = valueF
                        }
                        if (valueF < min) {
                            min = valueF
                        }
                        sum += valueF
                    }
                    // vm.size is above zero in this branch, so the division is defined.
                    viewModel.averageHeartRate = (sum / vm.size)
                    viewModel.maxHeartRate = (max)
                    viewModel.minHeartRate = (min)
                }
            }

            "week" -> {
                // 构建星期-数据映射
                val vm = HashMap<String, String>()
                // 处理周数据
                for (data in tempList) {
                    // Characters 0 to 10 give the yyyy.MM.dd date, the same pattern the loop below
                    // formats, so keys match day by day.
                    val time = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(data.create_time * 1000))
                        .substring(0, 10)
                    if (data.temperature > 0f) {
                        val value = WatchUtils.toDisplayTemperature(data.temperature)
                        // Per-day entries are built only through WatchUtils.appendFloatValue and
                        // are later read back with getFloatStats and getFloatStatsOfMap.
                        WatchUtils.appendFloatValue(vm, time, value)
                    }
                }

                // 构建完整7天数据
                val time = viewModel.dateRange.value!!.startTime
                // 生成7天数据点(周一到周日)
                for (index in 1..7) {
                    // A fresh calendar for each day starts at the range start, is set to 00:00:00
                    // and moved index-1 days, so index 1 is the start day and index 7 is six days
                    // later. dateRange must hold a value, or the !! above throws.
                    val calendar = Calendar.getInstance()
                    calendar.time = Date(1000 * time)
                    calendar.set(Calendar.HOUR_OF_DAY, 0)
                    calendar.set(Calendar.MINUTE, 0)
                    calendar.set(Calendar.SECOND, 0)
                    calendar.add(Calendar.DAY_OF_MONTH, index - 1)
                    // 用映射的实际值
                    val date = SimpleDateFormat("yyyy.MM.dd").format(Date(calendar.timeInMillis))

                    if (vm.containsKey(date)) {
                        var value = vm[date] as String?
                        if (value == null) {
                            value = ""
                        }
                        // The first element that getFloatStats returns for that day's string
                        // becomes the bar height at x = index.
                        val floatValue = WatchUtils.getFloatStats(value)[0]

                        DebugLog.f("week value = $floatValue")
                        viewModel.yAxisValues.add(
                            BarEntry(
                                index.toFloat(),
                                floatValue
                            )
                        )
                    } else {
                        viewModel.yZeroAxisValues.add(BarEntry(index.toFloat(), 0f))
                    }
                }

                // 计算最小值、最大值和平均值
                if (vm.size > 0) {
                    // Summary stats come from the whole map, with element 0 used as the average, 1
                    // as the max and 2 as the min.
                    val list = WatchUtils.getFloatStatsOfMap(vm)
                    viewModel.averageHeartRate = list[0]
                    viewModel.maxHeartRate = list[1]
                    viewModel.minHeartRate = list[2]
                }
            }

            "month" -> {
                // 构建日期-数据映射
                val vm = HashMap<String, String>()
                // 处理月数据
                for (data in tempList) {
                    val time = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                        .format(Date(1000 * data.create_time))
                        .substring(0, 10)
                    if (data.temperature > 0f) {
                        val value = WatchUtils.toDisplayTemperature(data.temperature)
                        WatchUtils.appendFloatValue(vm, time, value)
                    }
                }

                // 构建完整月份数据
                // 计算当月天数
                val startTime = viewModel.dateRange.value!!.startTime * 1000
                // The month view uses the same per-date keys as the week view but sizes its loop
                // from the month that holds the range start.
                val date = Date(startTime)
                val calendar = Calendar.getInstance()
                calendar.time = date
                // Day 0 of the next month resolves leniently to the last day of this month, e.g. a
                // start in February 2024 gives 29 days and a start in April gives 30.
                calendar.set(calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, 0)
                val days = calendar[Calendar.DAY_OF_MONTH]

                // 生成每日数据点(1-31日)
                for (index in 1..days) {
                    // As in the week loop, index 1 is the range start day; if the range starts
                    // mid-month, later indexes run into the next month.
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.time = Date(startTime)
                    dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    dayCalendar.set(Calendar.MINUTE, 0)
                    dayCalendar.set(Calendar.SECOND, 0)
                    dayCalendar.add(Calendar.DAY_OF_MONTH, index - 1)
                    val day = SimpleDateFormat("yyyy.MM.dd").format(Date(dayCalendar.timeInMillis))

                    if (vm.containsKey(day)) {
                        var value = vm[day] as String?
                        if (value == null) {
                            value = ""
                        }
                        val floatValue = WatchUtils.getFloatStats(value)[0]
                        viewModel.yAxisValues.add(
                            BarEntry(
                                index.toFloat(),
                                floatValue
                            )
                        )
                    } else {
                        viewModel.yZeroAxisValues.add(BarEntry(index.toFloat(), 0f))
                    }
                }

                // 计算最小值、最大值和平均值
                if (vm.size > 0) {
                    val list = WatchUtils.getFloatStatsOfMap(vm)
                    viewModel.averageHeartRate = list[0]
                    viewModel.maxHeartRate = list[1]
                    viewModel.minHeartRate = list[2]
                }
            }
        }
        // Draws from the two series and the stats just set, so it must come after the when block.
        viewModel.updateChartData()

        // The list is replaced with three rows: max, min and average, in that order.
        viewModel.adapter.setList(ArrayList<HeartRateStatItem>().apply {
            val decimalFormat = DecimalFormat("0.0")
            // Forcing '.' as the separator keeps output like 36.6 whatever the device locale.
            val symbols = DecimalFormatSymbols()
            symbols.decimalSeparator = '.'
            decimalFormat.decimalFormatSymbols = symbols

            val item = HeartRateStatItem(
                R.drawable.max_temperature,
                viewModel.resources.getString(R.string.max_finger_temperature),
                decimalFormat.format(viewModel.maxHeartRate)
            )

            add(item)

            val item2 = HeartRateStatItem(
                R.drawable.min_temperature,
                viewModel.resources.getString(R.string.min_finger_temperature),
                decimalFormat.format(viewModel.minHeartRate)
            )

            add(item2)

            val item3 = HeartRateStatItem(
                R.drawable.average_temperature,
                viewModel.resources.getString(R.string.average_finger_temperature),
                decimalFormat.format(viewModel.averageHeartRate)
            )

            add(item3)

        })
    }
}
