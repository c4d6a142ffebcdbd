/*
 * Builds axis labels from a mode string: weekday abbreviations for "week", an hour of the day for
 * "day" where the value counts minutes, and the day number for "month"; unknown modes give an
 * empty string.
 */
package chart.axis

import android.content.Context
import com.velraro.app.hwearpro.R
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class WeekOrDayAxisFormatter(private val context: Context, private val mode: String) :
        ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val result: String
        when (mode) {
            "week" -> {
                // Values are truncated before matching, so 1 to 7 map Monday to Sunday and 0 or 8
                // yield an empty label.
                result = when (value.toInt()) {
                    1 -> {
                        context.resources.getString(R.string.monday_short)
                    }
                    2 -> {
                        context.resources.getString(R.string.tuesday_short)
                    }
                    3 -> {
                        context.resources.getString(R.string.wednesday_short)
                    }
                    4 -> {
                        context.resources.getString(R.string.thursday_short)
                    }
                    5 -> {
                        context.resources.getString(R.string.friday_short)
                    }
                    6 -> {
                        context.resources.getString(R.string.saturday_short)
                    }
                    7 -> {
                        context.resources.getString(R.string.sunday_short)
                    }
                    else -> {
                        ""
                    }
                }
            }
            "day" -> {
                // Minutes are divided by 60 and the remainder dropped, so 90 shows as 01:00 and
                // 1,439 as 23:00; the minute field is fixed at 00.
                val hour: Int = value.toInt() / 60
                val minute = 0
                result = String.format(Locale.ENGLISH, "%02d:%02d", hour, minute)
            }
            "month" -> {
                val day: Int = value.toInt()
                // Month values print as whole numbers, so 28.0 shows as 28.
                result = String.format(Locale.ENGLISH, "%d", day)
            }
            else -> result = ""
        }
        return result
    }
}
