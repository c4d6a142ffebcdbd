package chart.axis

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

    @JvmStatic
    fun calendarWithFields(date: Date, field1: Int, value1: Int, field2: Int, value2: Int): Calendar =
        setFields(date, field1, value1, field2, value2)
}
