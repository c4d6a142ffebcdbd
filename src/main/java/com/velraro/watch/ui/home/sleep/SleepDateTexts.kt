/*
 * Thin wrappers that turn the sleep screen's selected date into a text label or a posted
 * epoch-second range. Each delegates to a DateRangeUtils extension and takes its period from date
 * alone.
 */
package com.velraro.watch.ui.home.sleep

import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.utils.getStartAndEndOfDay
import com.velraro.watch.utils.getStartAndEndOfMonth
import com.velraro.watch.utils.getStartAndEndOfWeek
import com.velraro.watch.utils.getWeekDay
import com.velraro.watch.utils.showDayDate
import com.velraro.watch.utils.showMonthDate
import java.util.Calendar
import java.util.Date

/*
 * The sleep screen's period labels and ranges (calendar is the screen's cursor, date its time).
 */

internal fun setDateText(calendar: Calendar, date: Date, textView: TextView) = textView.showDayDate(date)

internal fun setCalendarText(calendar: Calendar, date: Date, range: MutableLiveData<StartEndTimeBean>) {
    // A date at 15:00 posts that day's 00:00:00 and 23:59:59 in epoch seconds.
    range.value = date.getStartAndEndOfDay()
}

internal fun setWeekText(calendar: Calendar, date: Date, textView: TextView) {
    // Labels the Monday-to-Sunday week as "yyyy.MM.dd-yyyy.MM.dd".
    textView.text = date.getWeekDay()
}

internal fun setWeekRange(calendar: Calendar, date: Date, range: MutableLiveData<StartEndTimeBean>) {
    // The posted range runs from Monday's first second to Sunday's last.
    range.value = date.getStartAndEndOfWeek()
}

internal fun setMonthText(calendar: Calendar, date: Date, textView: TextView) = textView.showMonthDate(date)

internal fun setMonthRange(calendar: Calendar, date: Date, range: MutableLiveData<StartEndTimeBean>) {
    range.value = date.getStartAndEndOfMonth()
}
