/*
 * Turns chart axis values into labels by a mode string: short weekday names for "week", whole
 * hours for "day" and plain day numbers for "month". Any other mode, or a week value outside 1 to
 * 7, gives an empty label.
 */
package chart.axis

import android.content.Context
import com.velraro.app.hwearpro.R
import com.github.mikephil.charting.formatter.ValueFormatter
import java.util.Locale

class DayHourAxisFormatter(private val context: Context, private val mode: String) :
        ValueFormatter() {
    override fun getFormattedValue(value: Float): String {
        val result: String
        // mode is matched exactly, so "Week" in another case falls to the empty label.
        when (mode) {
            "week" -> {
                // toInt() truncates toward zero, so 1.9 still maps to Monday; Monday is 1 and
                // Sunday is 7.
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
                // Here the value is taken as an hour, not minutes: 9.0 shows as 09:00 and 14.6 as
                // 14:00.
                val hour: Int = value.toInt()
                result = String.format(Locale.ENGLISH, "%02d:00", hour)
            }
            "month" -> {
                val day: Int = value.toInt()
                // The day prints as its integer part, so 15.0 gives 15.
                result = String.format(Locale.ENGLISH, "%d", day)
            }
            else -> result = ""
        }
        return result
    }
}
