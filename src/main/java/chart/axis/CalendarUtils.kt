package chart.axis

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/** A Calendar at date with two fields set (e.g. 11 HOUR_OF_DAY = 0, 12 MINUTE = 0). */
object CalendarUtils {
    @JvmStatic
    fun setFields(date: Date, field1: Int, value1: Int, field2: Int, value2: Int): Calendar =
        Calendar.getInstance().apply {
            time = date
            set(field1, value1)
            set(field2, value2)
        }

    /** Sets field to value, adds amount to addField, and gives the time in milliseconds. */
    @JvmStatic
    fun setAndAddMillis(calendar: Calendar, field: Int, value: Int, addField: Int, amount: Int): Long {
        calendar.set(field, value)
        calendar.add(addField, amount)
        return calendar.timeInMillis
    }

    /** timeMillis in format; label only names the expression for the compiled null check. */
    @JvmStatic
    fun formatMillis(timeMillis: Long, format: SimpleDateFormat, label: String): String = format.format(Date(timeMillis))
}
