/*
 * Callback that turns a list of StepData records into the StepDimFragment's chart entries and
 * summary list for the current dateType. It first resets the fragment's shared fields, then groups
 * records into hour or day buckets, keeping the largest step value per bucket. It emits one
 * BarEntry per slot, plus one ActualStepInfo per day for week and month. selectedIndex accumulates
 * the total, pageIndex counts days at or over target, maxSteps holds the average and chartScale a
 * derived distance. It then calls updateChart and rebuilds dateItems for the adapter, so those
 * fields must be filled before the summary step reads them.
 */
package app.step.ui

import android.annotation.SuppressLint
import app.device2.AppPreferences
import app.device2.WatchUtils
import app.stepinfo.ActualStepInfo
import app.stepinfo.StepBottomMultipleEntity
import app.stepinfo.StepCommonMultipleEntity
import com.github.mikephil.charting.data.BarEntry
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.StepData
import com.velraro.watch.ui.home.step.StepDimFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StepDataLoader(val fragment: StepDimFragment) :
    (List<StepData>) -> Unit {
    @SuppressLint("SimpleDateFormat")
    override fun invoke(p1: List<StepData>) {
        // Every field is cleared before refilling; otherwise a second call would append to the
        // previous chart and add to the old totals.
        fragment.entries.clear()
        fragment.selectedIndex = 0
        fragment.pageIndex = 0
        fragment.maxSteps = 0
        fragment.chartScale = 0f
        fragment.dataList.clear()

        when (fragment.dateType) {
            "day" -> {
                // Keys are the two-digit HH taken from characters 11–12 of the "yyyy.MM.dd
                // HH:mm:ss" string.
                val hourStepData = HashMap<String, Int>()
                p1.forEach {
                    // create_time is in seconds, so it is scaled to milliseconds for Date.
                    val date = Date(it.create_time * 1000)
                    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                    val format: String = simpleDateFormat.format(date)
                    val hour = format.substring(11, 13)
                    // Several records in one bucket do not add up; only the largest step value is
                    // kept. Records of 300, 900 and 600 in the same hour give 900.
                    if (hourStepData.containsKey(hour)) {
                        val preStep = hourStepData[hour]!!
                        if (it.step > preStep) {
                            hourStepData[hour] = it.step
                        }
                    } else {
                        hourStepData[hour] = it.step
                    }
                }

                // Always 24 bars, hours 0–23, so hours with no record still appear as zero bars.
                for (x in 0 until 24) {
                    val hour = String.format(Locale.ENGLISH, "%02d", x)
                    if (hourStepData.containsKey(hour)) {
                        val hourStep = hourStepData[hour] ?: 0
                        // The daily total is the sum of the per-hour maxima.
                        fragment.selectedIndex += hourStep
                        fragment.entries.add(
                            BarEntry(
                                x.toFloat(),
                                hourStep.toFloat()
                            )
                        )
                    } else {
                        fragment.entries.add(
                            BarEntry(
                                x.toFloat(),
                                0f
                            )
                        )
                    }
                }
                // chartScale is 0.70549995 × total / 1000. For example, 10000 steps gives about
                // 7.055, which the distance item later multiplies back by 1000 and truncates to
                // 7054.
                fragment.chartScale =
                    0.70549995f * fragment.selectedIndex / 1000f
            }

            "week" -> {
                val hourStepData = HashMap<String, Int>()
                p1.forEach {
                    val date = Date(it.create_time * 1000)
                    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                    val format: String = simpleDateFormat.format(date)
                    // The key is the first 10 characters, "yyyy.MM.dd", the same pattern used for
                    // the slot lookup below, so keys and lookups match.
                    val day = format.substring(0, 10)
                    if (hourStepData.containsKey(day)) {
                        val preStep = hourStepData[day]!!
                        if (it.step > preStep) {
                            hourStepData[day] = it.step
                        }
                    } else {
                        hourStepData[day] = it.step
                    }
                }

                // startTime is in seconds here and is scaled at each use below.
                val totalTimestamp = fragment.timeRange.value!!.startTime

                // Seven slots numbered 1..7 from the range start, matching the x to weekday
                // mapping in StepChartFormatter.
                for (x in 1..7) {
                    // start of the (x - 1)th day after the range start
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.time = Date(totalTimestamp * 1000)
                    dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    dayCalendar.set(Calendar.MINUTE, 0)
                    dayCalendar.set(Calendar.SECOND, 0)
                    dayCalendar.add(Calendar.DAY_OF_MONTH, x - 1)
                    val simpleDate = SimpleDateFormat("yyyy.MM.dd").format(
                        Date(dayCalendar.timeInMillis)
                    )
                    if (hourStepData.containsKey(simpleDate)) {
                        val hourStep = hourStepData[simpleDate] ?: 0
                        fragment.selectedIndex += hourStep
                        // pageIndex counts the days whose steps reach targetSteps.
                        if (hourStep >= fragment.targetSteps) {
                            fragment.pageIndex++
                        }
                        fragment.dataList.add(
                            ActualStepInfo(
                                x,
                                hourStep,
                                fragment.targetSteps
                            )
                        )
                        fragment.entries.add(
                            BarEntry(
                                x.toFloat(),
                                hourStep.toFloat()
                            )
                        )
                    } else {
                        // Days without records still get a zero entry, so dataList and the chart
                        // always have exactly seven slots.
                        fragment.dataList.add(
                            ActualStepInfo(
                                x,
                                0,
                                fragment.targetSteps
                            )
                        )
                        fragment.entries.add(
                            BarEntry(
                                x.toFloat(),
                                0f
                            )
                        )
                    }
                }
                fragment.chartScale =
                    0.70549995f * fragment.selectedIndex / 1000f
                // Integer average over all seven days, empty ones included; 21000 total steps
                // gives 3000.
                fragment.maxSteps = fragment.selectedIndex / 7

            }

            "month" -> {
                val hourStepData = HashMap<String, Int>()
                p1.forEach {
                    val date = Date(it.create_time * 1000)
                    val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
                    val format: String = simpleDateFormat.format(date)
                    val day = format.substring(0, 10)
                    if (hourStepData.containsKey(day)) {
                        val preStep = hourStepData[day]!!
                        if (it.step > preStep) {
                            hourStepData[day] = it.step
                        }
                    } else {
                        hourStepData[day] = it.step
                    }
                }

                // Unlike the week branch, this value is already in milliseconds.
                val totalTimestamp = fragment.timeRange.value!!.startTime * 1000

                val calendar = Calendar.getInstance()
                calendar.time = Date(totalTimestamp)

                // day 0 of the next month is the last day of this month
                calendar[calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1] = 0

                // dayMax is the length of the month holding the range start, for example 28, 29,
                // 30 or 31.
                val dayMax = calendar[Calendar.DAY_OF_MONTH]

                // One slot per calendar day, counted from the range start.
                for (x in 1..dayMax) {

                    // start of the (x - 1)th day after the range start
                    val dayCalendar = Calendar.getInstance()
                    dayCalendar.time = Date(totalTimestamp)
                    dayCalendar.set(Calendar.HOUR_OF_DAY, 0)
                    dayCalendar.set(Calendar.MINUTE, 0)
                    dayCalendar.set(Calendar.SECOND, 0)
                    dayCalendar.add(Calendar.DAY_OF_MONTH, x - 1)
                    val simpleDate = SimpleDateFormat("yyyy.MM.dd").format(
                        Date(dayCalendar.timeInMillis)
                    )

                    if (hourStepData.containsKey(simpleDate)) {
                        val hourStep = hourStepData[simpleDate] ?: 0
                        fragment.selectedIndex += hourStep
                        if (hourStep >= fragment.targetSteps) {
                            fragment.pageIndex++
                        }
                        fragment.dataList.add(
                            ActualStepInfo(
                                x,
                                hourStep,
                                fragment.targetSteps
                            )
                        )
                        fragment.entries.add(
                            BarEntry(
                                x.toFloat(),
                                hourStep.toFloat()
                            )
                        )
                    } else {
                        fragment.dataList.add(
                            ActualStepInfo(
                                x,
                                0,
                                fragment.targetSteps
                            )
                        )
                        fragment.entries.add(
                            BarEntry(
                                x.toFloat(),
                                0f
                            )
                        )
                    }
                }
                fragment.chartScale =
                    0.70549995f * fragment.selectedIndex / 1000f
                // dayMax is at least 28, so this integer average cannot divide by zero.
                fragment.maxSteps = fragment.selectedIndex / dayMax
            }
        }

        // The chart is redrawn only after entries for the chosen dateType are complete.
        fragment.updateChart()
        //列表数据
        fragment.dateItems.clear()
        // The total-steps item is always first, for every dateType.
        fragment.dateItems.add(
            StepCommonMultipleEntity(
                R.drawable.total_step,
                fragment.resources.getString(R.string.total_step),
                fragment.selectedIndex.toString(),
            )
        )

        val mileageTypeData = fragment.resources.getString(R.string.total_distance3)
        // A preference value of 1 selects a miles label; any other value selects km.
        val mileageType =
            if (AppPreferences.instance.getMetricEnglishUnit2() == 1) {
                mileageTypeData + "(mi)"
            } else {
                mileageTypeData + "(km)"
            }

        // The distance item is built once and added by both branches. Its value is chartScale ×
        // 1000, truncated before formatting.
        val distanceItem =
            StepCommonMultipleEntity(
                R.drawable.total_distance,
                mileageType,
                WatchUtils.formatDistance((fragment.chartScale * 1000).toInt())
            )

        when (fragment.dateType) {
            "day" -> {
                // Remaining steps never go below zero: a target of 8000 with 5000 taken gives
                // 3000, and 9000 taken gives 0.
                val reminderSteps = if (fragment.selectedIndex >= fragment.targetSteps) {
                    0
                } else {
                    fragment.targetSteps - fragment.selectedIndex
                }
                fragment.dateItems.add(distanceItem)
                fragment.dateItems.add(
                    StepCommonMultipleEntity(
                        R.drawable.rest_step,
                        fragment.resources.getString(R.string.rest_step),
                        reminderSteps.toString()
                    )
                )
            }

            "week",
            "month" -> {
                // Week and month list the average, then distance, then a grid entity carrying the
                // count of passed days and the per-day dataList.
                fragment.dateItems.add(
                    StepCommonMultipleEntity(
                        R.drawable.average_step,
                        fragment.resources.getString(R.string.average_step),
                        fragment.maxSteps.toString()
                    )
                )
                fragment.dateItems.add(distanceItem)
                fragment.dateItems.add(
                    StepBottomMultipleEntity(
                        fragment.pageIndex,
                        fragment.dataList
                    )
                )
            }
        }
        // The adapter receives the rebuilt list only after all items are added.
        fragment.adapter.setList(fragment.dateItems)
    }
}
