package com.velraro.watch.utils

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.velraro.watch.model.StartEndTimeBean
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/*
 * The day / week / month periods of the health screens. A period is posted as a StartEndTimeBean
 * in epoch seconds (the unit of the stored create_time), from its first second to its last.
 * Weeks run Monday to Sunday (the week charts label x = 1..7 as Monday..Sunday).
 */

private fun dayStart(date: Date): Calendar = Calendar.getInstance().apply {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

private fun weekStart(date: Date): Calendar = dayStart(date).apply {
    // DAY_OF_WEEK: Sunday 1 .. Saturday 7; days back to Monday.
    add(Calendar.DAY_OF_MONTH, -((get(Calendar.DAY_OF_WEEK) + 5) % 7))
}

private fun monthStart(date: Date): Calendar = dayStart(date).apply { set(Calendar.DAY_OF_MONTH, 1) }

private fun bean(start: Calendar, field: Int): StartEndTimeBean {
    val end = start.clone() as Calendar
    end.add(field, 1)
    return StartEndTimeBean(start.timeInMillis / 1000, end.timeInMillis / 1000 - 1)
}

fun Date.getStartAndEndOfDay(): StartEndTimeBean = bean(dayStart(this), Calendar.DAY_OF_MONTH)

fun Date.getStartAndEndOfWeek(): StartEndTimeBean = bean(weekStart(this), Calendar.WEEK_OF_YEAR)

fun Date.getStartAndEndOfMonth(): StartEndTimeBean = bean(monthStart(this), Calendar.MONTH)

/** The last second of this date's week (Sunday 23:59:59). */
fun Date.getEndOfWeek(): Date = Date(getStartAndEndOfWeek().endTime * 1000)

/** The last second of this date's month. */
fun Date.getEndOfMonth(): Date = Date(getStartAndEndOfMonth().endTime * 1000)

/** The same periods under the names the sport record pages use. */
fun Date.getStartAndEndTimeOfDay(): StartEndTimeBean = getStartAndEndOfDay()

fun Date.getStartAndEndTimeOfWeek(): StartEndTimeBean = getStartAndEndOfWeek()

fun Date.getStartAndEndTimeOfMonth(): StartEndTimeBean = getStartAndEndOfMonth()

/** True when this calendar's time falls in today / the current week / the current month. */
fun Calendar.isInToday(): Boolean = dayStart(time).timeInMillis == dayStart(Date()).timeInMillis

fun Calendar.isInCurrentWeek(): Boolean = weekStart(time).timeInMillis == weekStart(Date()).timeInMillis

fun Calendar.isInCurrentMonth(): Boolean = monthStart(time).timeInMillis == monthStart(Date()).timeInMillis

/** True when date falls on today or a later day. */
fun compareDayGtTodayDay(date: Date): Boolean =
    dayStart(date).timeInMillis >= dayStart(Date()).timeInMillis

private fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

fun dayText(date: Date): String = format("yyyy.MM.dd", date)

fun monthText(date: Date): String = format("yyyy.MM", date)

/** This date's week as "yyyy.MM.dd-yyyy.MM.dd". */
fun Date.getWeekDay(): String {
    val range = getStartAndEndOfWeek()
    return dayText(Date(range.startTime * 1000)) + "-" + dayText(Date(range.endTime * 1000))
}

/** Day label. */
fun TextView.setCalendarText(date: Date) {
    text = dayText(date)
}

/** Month label. */
fun TextView.setDateText(date: Date) {
    text = monthText(date)
}

fun TextView.showDayDate(date: Date) {
    text = dayText(date)
}

fun TextView.showWeekDate(date: Date) {
    text = date.getWeekDay()
}

fun TextView.showMonthDate(date: Date) {
    text = monthText(date)
}

fun MutableLiveData<in StartEndTimeBean>.calculateDayRange(date: Date) {
    value = date.getStartAndEndOfDay()
}

fun MutableLiveData<in StartEndTimeBean>.calculateWeekRange(date: Date) {
    value = date.getStartAndEndOfWeek()
}

/** The month of date, from its first day. */
fun MutableLiveData<in StartEndTimeBean>.calculateLastMonthRange(date: Date) {
    value = date.getStartAndEndOfMonth()
}

/** Calendar forms: label only names calendar.time for the null check of the compiled code. */
object DayRangeUtils {
    @JvmStatic
    fun setDayRange(calendar: Calendar, label: String, range: MutableLiveData<StartEndTimeBean>) {
        range.value = calendar.time.getStartAndEndOfDay()
    }
}

object WeekRangeUtils {
    @JvmStatic
    fun setWeekRange(calendar: Calendar, label: String, range: MutableLiveData<StartEndTimeBean>) {
        range.value = calendar.time.getStartAndEndOfWeek()
    }
}

object MonthRangeUtils {
    @JvmStatic
    fun setMonthRange(calendar: Calendar, label: String, range: MutableLiveData<StartEndTimeBean>) {
        range.value = calendar.time.getStartAndEndOfMonth()
    }
}

object WeekTextUtils {
    @JvmStatic
    fun setWeekText(calendar: Calendar, label: String, textView: TextView) {
        textView.text = calendar.time.getWeekDay()
    }
}

object DayTextUtils {
    @JvmStatic
    fun setDayText(calendar: Calendar, label: String, textView: TextView) {
        textView.text = dayText(calendar.time)
    }

    @JvmStatic
    fun setText(calendar: Calendar, label: String, textView: TextView) = setDayText(calendar, label, textView)
}

object MonthTextUtils {
    @JvmStatic
    fun setMonthText(calendar: Calendar, label: String, textView: TextView) {
        textView.text = monthText(calendar.time)
    }

    @JvmStatic
    fun setText(calendar: Calendar, label: String, textView: TextView) = setMonthText(calendar, label, textView)
}
